/*
 * Emits the transformation of the subject's current value; skips when none is held.
 */
package com.ralvadex.dm.lib.rx

import io.reactivex.subjects.BehaviorSubject

fun <T : Any> BehaviorSubject<T>.updateValue(transformation: (T) -> T) {
    value?.run(transformation)?.run { onNext(this) }
}
