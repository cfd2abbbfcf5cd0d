/*
 * Supplies the onboarding screen with a carousel list of at most six feature items from the app
 * config, streams derived from that list and from the restored args, and click handlers that go
 * through the injected Navigator. restoreArgs must run before any method that reads args.
 */
package com.ralvadex.dm.lib.di.presenters

import android.os.Bundle
import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import io.reactivex.Observable

class OnboardingViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    appConfig: AppConfig,
    private val mainRouter: Navigator
) : BaseViewModel(baseActivity, accessManager) {

    lateinit var args: OnboardingArgs

    val items = ObservableList<Any>(AppConfigLookup.getFeatureCarouselItems(appConfig).take(6))

    fun restoreArgs(bundle: Bundle?) {
        // The bundle must hold an OnboardingArgs under the tracker's key; a null bundle or a
        // missing entry makes the cast throw.
        this.args =
                bundle?.getSerializable(ServiceLocator.appStatusTracker.argsKey) as OnboardingArgs
    }

    fun observeShowLogin(): Observable<Boolean> =
            Observable.just(!args.isSingleNsc)


    fun observeMultipleItems(): Observable<Boolean> =
            items.observable
                    .map {
                        // With one item or none this emits false, so the dots are hidden.
                        it.size > 1
                    }

    fun onLoginClicked() {
        mainRouter.navigateTo(ServiceLocator.appStatusTracker.createScreen(args.isDealerFlow))
    }

    fun onCloseClicked() {
        mainRouter.finishFlow()
    }
}
