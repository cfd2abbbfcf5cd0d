/*
 * Lets Toothpick bindings name their target as a Kotlin KClass by forwarding to to(type.java).
 */
package com.ralvadex.dm.lib.features.requests.maintenance.di

import kotlin.reflect.KClass

infix fun <T : Any> toothpick.config.Binding<T>.bindAs(type: KClass<out T>): toothpick.config.Binding<T>.BoundStateForClassBinding =
    to(type.java)
