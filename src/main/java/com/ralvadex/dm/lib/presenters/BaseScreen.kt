package com.ralvadex.dm.lib.presenters

import android.os.Bundle
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

open class BaseScreen(
        baseActivity: BaseActivity,
        accessManager: UserSessionManager)
    : BaseViewModel(baseActivity, accessManager) {

    open fun onRestoreArgs(bundle: Bundle?) {

    }

    /**
     * Checks if the back navigation option is allowed or not.
     *
     * @return true if the back navigation is allowed and false if not
     */
    open fun allowsBack(): Boolean {
        // Back navigation is refused unless a subclass overrides this.
        return false
    }
}
