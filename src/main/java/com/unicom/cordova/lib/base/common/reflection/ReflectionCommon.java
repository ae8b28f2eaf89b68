/*
 * Returns the shared ReflectionUtils instance, typed as the reflection interface.
 */
package com.unicom.cordova.lib.base.common.reflection;

public class ReflectionCommon {

    public static ReflectionInterface getCommom() {
        return ReflectionUtils.getInstance();
    }

}
