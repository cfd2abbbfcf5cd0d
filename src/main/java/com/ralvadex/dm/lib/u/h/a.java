package com.ralvadex.dm.lib.u.h;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier of the application Context: AppModule binds the Context under this annotation's name,
 * and the factories ask for it by the same name ("com.ralvadex.dm.lib.u.h.a"), so this name must
 * stay as it is while both sides use it.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface a {
}
