package com.ralvadex.dm.lib.u.t.i0.reactive

/**
 * Emits values so that each of them is delivered to at most one observer.
 */
class ConsumableSubject<T> {
    /**
     * Each emitted value is wrapped once, so all observers share the same flag for that value.
     */
    private val subject = io.reactivex.subjects.BehaviorSubject.create<ConsumableValue<T>>()

    fun emit(value: T) {
        subject.onNext(ConsumableValue(value))
    }

    /**
     * Observes the emitted values; a value already taken by another observer is skipped.
     */
    fun observeConsumed(): io.reactivex.Observable<T> {
        // Each subscriber runs the consume check on the scheduler passed to G0, so which observer
        // wins depends on scheduling order.
        return subject.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).filter(
            ::tryConsume
        )
            .map (
                ::extractValue
            )
    }

    /** The name most callers use for [observeConsumed]. */
    fun observe(): io.reactivex.Observable<T> = observeConsumed()

    /** The names some callers use for [emit]. */
    fun publish(value: T) = emit(value)

    fun push(value: T) = emit(value)

    private fun tryConsume(value : ConsumableValue<T>) : Boolean{
        // Only the first observer to flip the flag from true to false receives the value; every
        // later observer sees false and filters it out.
        return value.consumed.compareAndSet(true, false)
    }

    private fun extractValue(value : ConsumableValue<T>) : T{
        return value.data
    }

    companion object {
        /**
         * Creates a consumable subject.
         */
        @JvmStatic
        fun <T> create(): ConsumableSubject<T> {
            return ConsumableSubject()
        }
    }
}
