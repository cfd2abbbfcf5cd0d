/*
 * Adds analytics to the PIN entry presenter. Each override first runs the base behaviour and then
 * logs one event: for a submitted PIN, a PIN error or an accepted PIN. The constructor pushes the
 * PIN screen title into the title subject.
 */
package com.ralvadex.dm.lib.pinentry

import android.text.TextUtils
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct

class PinErrorViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    pinEnterConsumer: PinConsumer,
    router: Navigator,
    analytics: Analytics,
    resources: StringProvider,
    fingerprintRepository: FingerprintAuthenticator
) : PinEntryPresenter(baseActivity, accessManager, pinEnterConsumer, router, analytics, resources, fingerprintRepository) {

    init {
        titleSubject.onNext(resources.getString(StringRes.pin_screen_title))
    }

    override fun onPinSubmitted(pin: String) {
        super.onPinSubmitted(pin)
        // A blank submission still reaches the base handler, and only the logged event differs: ""
        // logs the empty event, while "1234" logs the entered event.
        if (!TextUtils.isEmpty(pin)) {
            analytics.logEvent(StringRes.event_pin_entered)
        } else {
            analytics.logEvent(StringRes.event_pin_empty)
        }
    }

    override fun showPinError(e: Throwable) {
        super.showPinError(e)
        analytics.logEvent(StringRes.event_pin_error)
    }

    override fun handleFingerprintOffer(pin: String, nextScreen: ScreenStruct) {
        super.handleFingerprintOffer(pin, nextScreen)
        this.analytics.logEvent(StringRes.event_pin_accepted)
    }
}
