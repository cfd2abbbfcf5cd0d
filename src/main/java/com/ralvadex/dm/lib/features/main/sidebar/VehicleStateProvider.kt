/*
 * Turns the user's session role into a stream of sidebar header states. Registered users get one
 * state per vehicle selection, starting empty, and every other role gets a single
 * EmptyHeaderState. A state with a vehicle also carries a flag that is true when push is disabled
 * in the app config.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import com.ralvadex.dm.lib.appconfig.model.AppConfig
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup
import com.ralvadex.dm.lib.data.prefs.UserRole
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.sidebar.SidebarHeaderState.EmptyHeaderState
import com.ralvadex.dm.lib.features.main.sidebar.SidebarHeaderState.Data
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.functional.Optional
import io.reactivex.Observable
import io.reactivex.ObservableSource

class VehicleStateProvider(
    private val appConfig: AppConfig,
    private val accessManager: UserSessionManager,
    private val userVehiclesRepository: UserVehicleStore
) {

    /**
     * flatMap merges the inner streams, so each new role emission adds a subscription alongside
     * earlier ones rather than replacing them.
     */
    fun observeState(): Observable<SidebarHeaderState> = accessManager.observe()
        .flatMap { resolveVehicleState(it) }

    private fun resolveVehicleState(userRole: UserRole): ObservableSource<SidebarHeaderState> = when {
        // startWith makes the header show empty at once, before the store's first selection
        // arrives.
        userRole.isRegistered() -> userVehiclesRepository
            .observeSelection()
            .startWith(Optional.empty())
            .map { it.toVehicleState() }

        else -> Observable.just(EmptyHeaderState)
    }

    private fun Optional<UserVehicle>.toVehicleState(): SidebarHeaderState = if (isPresent) {
        with(get()) {
            val isAvailable = AppConfigLookup.isPushEnabled(appConfig).not()
            Data(this, isAvailable)
        }
    } else {
        EmptyHeaderState
    }

}
