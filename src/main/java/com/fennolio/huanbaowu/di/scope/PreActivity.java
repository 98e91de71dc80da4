/*
 * Memberless javax.inject scope annotation kept at runtime, used to mark scoped bindings and the
 * components holding them.
 */
package com.fennolio.huanbaowu.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PreActivity {}
