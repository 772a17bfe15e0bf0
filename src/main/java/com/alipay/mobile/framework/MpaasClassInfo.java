package com.alipay.mobile.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class with the SDK bundle it was packaged in. Nothing reads it at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MpaasClassInfo {
    /**
     * CLASS retention keeps the annotation in the class file only; reflection cannot see it.
     */
    String BundleName();

    String ExportJarName();

    String Level();

    String Product();
}
