/*
 * Runs the PIN screen as a reset flow. Once the PIN step hands over, it does not offer fingerprint
 * sign-in; instead it resets the user session, clears the catalog repository and restarts the app.
 * It also sets the PIN screen title at construction and reports CLOSE as the exit action.
 */
package com.ralvadex.dm.lib.pinentry

import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.scheduled.CatalogRepository
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils

class ResetPinViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    pinEnterConsumer: PinConsumer,
    router: Navigator,
    analytics: Analytics,
    resources: StringProvider,
    private val vanillaDictionariesRepository: CatalogRepository,
    fingerprintRepository: FingerprintAuthenticator
) : PinEntryPresenter(baseActivity, accessManager, pinEnterConsumer, router, analytics, resources, fingerprintRepository) {
    init {
        titleSubject.onNext(resources.getString(StringRes.pin_screen_title))
    }

    /**
     * The fragment reads this in updateIcon and shows the close icon for this flow.
     */
    override fun getExitAction(): ExitAction {
        return ExitAction.CLOSE
    }

    // Resets the access state, then clears the dictionaries and restarts on the main thread
    override fun handleFingerprintOffer(pin: String, nextScreen: ScreenStruct) {
        // super is not called, so this flow makes no fingerprint offer. If reset fails, the error
        // is only logged and the app is not restarted.
        addDisposable(accessManager
            .reset()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ clearDictionariesAndExit(it) }, timber.log.Timber::e))
    }

    /**
     * The role emitted by reset is not used, and the catalog is cleared before restartApp is
     * called.
     */
    private fun clearDictionariesAndExit(role: UserRole) {
        vanillaDictionariesRepository.clear()
        DisplayUtils.restartApp(baseActivity, null)
    }

}
