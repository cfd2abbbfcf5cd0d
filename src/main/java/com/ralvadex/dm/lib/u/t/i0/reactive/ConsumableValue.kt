package com.ralvadex.dm.lib.u.t.i0.reactive

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A wrapper whose flag lets the wrapped value be consumed only once.
 *
 * @param T The type of the value to be wrapped
 * @property data The actual value being wrapped
 */
internal class ConsumableValue<T>(
    val data: T // The wrapped value
) {
    // Atomic boolean used to track whether the value has been consumed
    // Initially set to true (not consumed) and becomes false after consumption
    val consumed = AtomicBoolean(true)
}
