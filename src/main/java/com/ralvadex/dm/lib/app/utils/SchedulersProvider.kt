package com.ralvadex.dm.lib.app.utils

/**
 * Another name the presenters use for Schedulers.
 */
typealias SchedulersProvider = Schedulers
