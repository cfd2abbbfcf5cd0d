package com.ralvadex.dm.lib.app.utils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The schedulers the presenters work on: io for requests and storage, ui for the main thread.
 */
class Schedulers {

    fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()

    fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
