/*
 * Base view model that runs subclass setup from a Bundle only once, however often the owning
 * screen is created.
 */
package com.ralvadex.dm.lib.route.state

import android.os.Bundle
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.data.prefs.UserSessionManager

abstract class VehicleManageViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {

    private var initialized = false

    // Only the first call reaches onInitialize
    fun ensureInitialized(bundle: Bundle?) {
        if (initialized) return
        // The flag is set before onInitialize runs, so a nested or repeated call during setup
        // returns early.
        initialized = true

        onInitialize(bundle)
    }

    protected abstract fun onInitialize(args: Bundle?)
}
