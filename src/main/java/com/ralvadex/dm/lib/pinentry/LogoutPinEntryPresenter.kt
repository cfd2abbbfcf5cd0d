/*
 * PIN entry variant where giving up means logging out. A rejected session token and a cancel both
 * call the logout callback instead of publishing an error code or navigating back, and the exit
 * action it reports is LOGOUT. After the base restore, it sets a title that inserts the user name
 * read from the restore bundle.
 */
package com.ralvadex.dm.lib.pinentry

import android.os.Bundle
import com.melvitec.sdk.model.PinAuthErrorCode
import com.melvitec.sdk.model.PinAuthResponseError
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.sys.utils.fingerprint.FingerprintAuthenticator
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import java.util.Locale

class LogoutPinEntryPresenter(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    pinEnterConsumer: SettingsApi,
    router: Navigator,
    private val logoutConsumer: SettingsCallback,
    analytics: Analytics,
    resources: StringProvider,
    fingerprintRepository: FingerprintAuthenticator
) : PinEntryPresenter(baseActivity, accessManager, pinEnterConsumer, router, analytics, resources, fingerprintRepository) {

    override fun showPinError(e: Throwable) {
        // Only this code triggers logout; every other error, including other PinAuthResponseError
        // codes, goes to the base handler, which publishes the code.
        if (e is PinAuthResponseError && e.code == PinAuthErrorCode.SESSION_TOKEN_INCORRECT) {
            logoutConsumer.onChanged()
        } else {
            super.showPinError(e)
        }
    }

    override fun onCancel() {
        logoutConsumer.onChanged()
    }

    override fun getExitAction(): ExitAction {
        return ExitAction.LOGOUT
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A null bundle inserts an empty name, so a title is still produced.
        val titleString = if (bundle != null) bundle.getString(ServiceLocator.BundleKeys.USER_NAME) else ""
        val locale = Locale.getDefault()
        // titleSubject replays its latest value, so a view that subscribes after restore still
        // gets this title.
        titleSubject.onNext(
            locale.let {
                String.format(
                    it,
                    resources.getString(StringRes.enter_your_pin_name),
                    titleString
                )
            }
        )
    }
}
