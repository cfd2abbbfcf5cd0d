/*
 * Picks the start screen of the main screen. It reads the default menu item configured for the
 * current user's role and maps it to that tab's ScreenStruct from ServiceLocator.MAIN. The lookup
 * runs inside fromCallable, so it is repeated on each subscription, and an exception it throws
 * reaches the subscriber as an error of the Single.
 */
package com.ralvadex.dm.lib.features.main.navigation

import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.appconfig.model.menu.MenuItem
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import io.reactivex.Single

class DefaultScreenResolver(
    private val accessManager: UserSessionManager,
    private val appConfig: AppConfig
) {
    /**
     * A getter rather than a stored value, so each read looks up the role again and follows a role
     * change.
     */
    private val menuItem: MenuItem
        get() = AppConfigLookup.getMenuItem(appConfig, accessManager.currentRole())

    // Maps the default menu item for the current user role to its screen
    fun resolve(): Single<ScreenStruct> = Single.fromCallable { menuItem }
        .flatMap { item ->
            when (item) {
                MenuItem.DEALERS -> Single.just(ServiceLocator.MAIN.dealers())
                MenuItem.REMOTE_CONTROL -> Single.just(ServiceLocator.MAIN.rcc())
                MenuItem.DASHBOARD -> Single.just(ServiceLocator.MAIN.dashboard())
                MenuItem.HISTORY -> Single.just(ServiceLocator.MAIN.history())
                // Called with no message id, so the result is the plain inbox screen with no
                // bundle.
                MenuItem.INBOX -> Single.just(ServiceLocator.MAIN.inbox())
                MenuItem.SUPPORT -> Single.just(ServiceLocator.MAIN.help())
                MenuItem.SETTINGS -> Single.just(ServiceLocator.MAIN.settings())
            }
        }
}
