// Stand-in for ARouter's @Route (com.alibaba:arouter-api): the served annotation is kept only in
// class files, and the served router finds routes by scanning the APK's dex files, which can't be
// done here. This one is kept at run time so that the stand-in ARouter can read it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
