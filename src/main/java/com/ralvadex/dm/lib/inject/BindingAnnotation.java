/*
 * Declares a runtime-retained javax.inject qualifier annotation with no members.
 */
package com.ralvadex.dm.lib.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@javax.inject.Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingAnnotation {}
