package com.ralvadex.dm.lib.app.preferences

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the attachment work runs on: io for uploads and files, publishing (the main
 * thread) for the results the screens show.
 */
class AppSchedulers {

    val io: Scheduler = Schedulers.io()

    val publishing: Scheduler = AndroidSchedulers.mainThread()
}
