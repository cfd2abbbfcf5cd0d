/*
 * Presenter for choosing a new PIN: it reuses the entry flow's server check but sets a fixed setup
 * title when built, and after a successful check it navigates straight to the next screen, never
 * offering fingerprint login.
 */
package com.ralvadex.dm.lib.pinentry

import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

class PinSetupPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    pinEnterConsumer: SettingsApi,
    analytics: Analytics,
    router: Navigator,
    resources: StringProvider,
    fingerprintRepository: FingerprintAuthenticator
) : PinEntryPresenter(baseActivity, accessManager, pinEnterConsumer, router, analytics, resources, fingerprintRepository) {

    init {
        // Set in init, so the title exists before any view subscribes and is replayed to it.
        titleSubject.onNext(resources.getString(StringRes.pin_setup_title))
    }

    override fun getExitAction() = ExitAction.BACK

    override fun handleFingerprintOffer(pin: String, nextScreen: ScreenStruct) {
        router.navigateTo(nextScreen)
    }

}
