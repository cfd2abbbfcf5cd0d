/*
 * Fetches a string from AppInfoSource.getAppName, switches to the Android main thread and passes
 * it to a caller's callback through a ProgressSingleObserver bound to the view model's activity.
 * The three public entry points all run the same subscribe path.
 */
package com.ralvadex.dm.lib.usecases

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.appinfo.AppInfoSource
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Subscribes for email, show progress and handles consumer
 */
class EmailSubscriber(
    private val accessManager: UserSessionManager,
    private val emailRepository: AppInfoSource) {

    class EmailObserver(
        private val consumer: (email: String) -> Unit,
        baseActivity: BaseActivity,
        accessManager: UserSessionManager
    ) : ProgressSingleObserver<String>(baseActivity, accessManager) {

        /**
         * The superclass handler runs first, so the consumer is called only after
         * ProgressSingleObserver's own success handling.
         */
        override fun onSuccess(email: String) {
            super.onSuccess(email)
            consumer(email)
        }
    }

    fun subscribe(baseViewModel: BaseViewModel, consumer: (email: String) -> Unit) {
        val emailSingle = emailRepository.getAppName()
            .observeOn(AndroidSchedulers.mainThread())
        val observer = EmailObserver(consumer, baseViewModel.baseActivity, accessManager)
        emailSingle.subscribe(observer)
        // After subscribing, the observer itself is handed to addDisposable, so the view model
        // holds the live subscription.
        baseViewModel.addDisposable(observer)
    }

    /**
     * The feedback address for error reports: the same request as subscribe, under the name the
     * car connection screens use.
     */
    fun requestFeedbackEmail(baseViewModel: BaseViewModel, consumer: (email: String) -> Unit) =
        subscribe(baseViewModel, consumer)

    fun execute(baseViewModel: BaseViewModel, consumer: (email: String) -> Unit) =
        subscribe(baseViewModel, consumer)

}
