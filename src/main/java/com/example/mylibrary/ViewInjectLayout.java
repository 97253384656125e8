package com.example.mylibrary;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout a screen (BaseActivity, FragmentActivity) or a BaseFragment shows; read at
 * run time when the screen builds its view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ViewInjectLayout {
    /**
     * A layout resource id; RUNTIME retention is what lets getAnnotation find it.
     */
    int value();
}
