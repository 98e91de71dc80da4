/*
 * Runtime-retained javax.inject qualifier whose value defaults to "Application", telling apart
 * bindings of the same type.
 */
package com.fennolio.huanbaowu.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
