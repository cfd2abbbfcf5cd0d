/*
 * A variant of the PIN creation view model that enables fingerprint unlock with each newly created
 * PIN before the shared flow runs.
 */
package com.ralvadex.dm.lib.pincreate

import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ScreenStruct

class FingerprintPinCreateViewModel(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager,
        router: Navigator,
        pinCreateConsumer: ProfileApi,
        private val fingerprintRepository: FingerprintAuthenticator,
        analytics: Analytics
) : PinCreateViewModel(baseActivity, accessManager, router, pinCreateConsumer, analytics, fingerprintRepository) {

    override fun onPinCreated(pin: String, nextScreen: ScreenStruct) {
        // This runs before super, so fingerprint is enabled even when the base class only
        // navigates; if the user later grants permission, enable(pin) is called a second time.
        fingerprintRepository.enable(pin)
        super.onPinCreated(pin, nextScreen)
    }
}
