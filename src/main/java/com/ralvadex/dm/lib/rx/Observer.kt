/*
 * Single-method callback taking one non-null value, callable like a function.
 */
package com.ralvadex.dm.lib.rx

fun interface Observer<T : Any> {
    operator fun invoke(value: T)
}
