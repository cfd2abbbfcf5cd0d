/*
 * Handles network errors the same way as its parent, except that the no-connection dialog hook is
 * empty, so that dialog never appears.
 */
package com.ralvadex.dm.lib.lifestyle

import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

internal class AttachmentDeleteObserver(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
): NetworkErrorHandler(baseActivity, accessManager) {

    /**
     * The body is deliberately empty: with no connection, nothing is shown to the user.
     */
    override fun showNoConnectionDialog() {
        /* Do nothing */
    }

}
