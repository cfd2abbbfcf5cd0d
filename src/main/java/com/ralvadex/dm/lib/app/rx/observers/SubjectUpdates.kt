package com.ralvadex.dm.lib.app.rx.observers

import com.ralvadex.dm.lib.rx.updateValue
import io.reactivex.subjects.BehaviorSubject

/**
 * Emits the transformed current value; does nothing while the subject holds none.
 */
fun <T : Any> BehaviorSubject<T>.updateSubject(transformation: (T) -> T) = updateValue(transformation)
