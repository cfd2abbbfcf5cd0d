/*
 * Builds a predicate that is true for instances of the given class or any of its subclasses.
 */
package com.ralvadex.dm.lib.features.main

import kotlin.reflect.KClass

fun typeMatcher(type: KClass<*>) = { it: Any -> type.isInstance(it) }
