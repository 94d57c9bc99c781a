/*
 * Stands in for @ViewInject of lidroid xUtils (not served by any registry): a small working
 * replacement written from this app's callers, not the library's code. Marks a field that
 * ViewUtils.inject fills with findViewById(value).
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();
}
