/*
 * Returns the shared AnimationUtil singleton typed as its AnimationInterface.
 */
package com.unicom.cordova.lib.base.common.animation;

public class AnimationCommon {

    public static AnimationInterface getCommom(){
        return AnimationUtil.getInstance();
    }

}
