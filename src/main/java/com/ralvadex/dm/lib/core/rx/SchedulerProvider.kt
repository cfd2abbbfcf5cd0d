package com.ralvadex.dm.lib.core.rx

import com.ralvadex.dm.lib.app.utils.Schedulers

/**
 * Another name the presenters use for Schedulers.
 */
typealias SchedulerProvider = Schedulers
