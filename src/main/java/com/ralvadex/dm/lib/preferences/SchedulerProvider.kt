/*
 * Hands out RxJava's IO scheduler and Android's main-thread scheduler through instance methods, so
 * code can receive them as an object.
 */
package com.ralvadex.dm.lib.preferences

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {

    fun getIoScheduler(): Scheduler = Schedulers.io()

    fun getMainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
