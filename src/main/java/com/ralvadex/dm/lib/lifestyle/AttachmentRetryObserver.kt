/*
 * Handles network errors the same way as its parent, except that the no-connection dialog hook is
 * empty, so that dialog never appears.
 */
package com.ralvadex.dm.lib.lifestyle

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

internal class AttachmentRetryObserver(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
): NetworkErrorHandler(baseActivity, accessManager) {

    /**
     * Overriding with an empty body drops the dialog and keeps all other inherited handling.
     */
    override fun showNoConnectionDialog() {
        /* Just do not show dialog. */
    }

}
