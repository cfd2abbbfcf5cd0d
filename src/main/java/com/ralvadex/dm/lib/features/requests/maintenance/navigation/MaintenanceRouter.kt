/*
 * Builds the maintenance flow's screens as ScreenStruct values, each pairing a route key with a
 * Bundle that holds one Serializable argument object. Every entry builder targets the main route
 * with InitArgs, either a dealer-based start or an existing request id. Each other builder targets
 * one step route. The success screen carries no argument object.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.navigation

import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDetailsArgs
import com.ralvadex.dm.lib.features.requests.maintenance.navigation.MaintenanceDealerArgs
import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.feed.model.DealRequest
import com.ralvadex.dm.lib.navigation.ScreenStruct
import java.io.Serializable

internal class MaintenanceRouter {

    /**
     * Every argument goes under argsKey, so a receiving screen reads it back with that single key.
     */
    private fun newScreen(screenKey: String, serializable: Serializable): ScreenStruct {
        return ScreenStruct(screenKey, Bundle().also { it.putSerializable(argsKey, serializable) })
    }

    private val mainRoute = "MAINTENANCE"
    internal val initRoute = "MAINTENANCE_INIT"

    internal val vehicleRoute = "MAINTENANCE_VEHICLE"
    internal val dealerRoute = "MAINTENANCE_DEALER"
    internal val servicemanRoute = "MAINTENANCE_SERVICEMAN"
    internal val detailsRoute = "MAINTENANCE_DETAILS"
    internal val timeslotRoute = "MAINTENANCE_TIMESLOT"
    internal val typeRoute = "MAINTENANCE_TYPE"

    internal val resultRoute = "MAINTENANCE_RESULT"
    internal val successRoute = "MAINTENANCE_SUCCESS"


    /**
     * Starts the flow with default dealer arguments, so no dealer or contacts are preset.
     */
    fun mainScreen() = newScreen(mainRoute, InitArgs.DealerInitArgs())
    fun mainScreenWithDealer(dealer: Dealer) =
        newScreen(mainRoute, InitArgs.DealerInitArgs(dealer = dealer))

    /**
     * Only the request's info phone and contact ids are taken; no dealer object is passed.
     */
    fun mainScreenWithRequestInfo(dealRequestInfoParams: DealRequest) =
        newScreen(
            mainRoute,
            InitArgs.DealerInitArgs(
                phoneOfDealer = dealRequestInfoParams.infoPhone,
                contactIds = dealRequestInfoParams.contacts
            )
        )

    fun mainScreenWithRequest(requestId: String) =
        newScreen(mainRoute, InitArgs.ExistingRequestArgs(id = requestId))


    fun initScreen(args: InitArgs) =
        newScreen(initRoute, args)

    fun vehicleScreen(args: MaintenanceVehicleArgs) =
        newScreen(vehicleRoute, args)

    fun dealerScreen(args: MaintenanceDealerArgs) =
        newScreen(dealerRoute, args)

    fun servicemanScreen(args: MaintenanceServicemanArgs) =
        newScreen(servicemanRoute, args)

    fun detailsScreen(args: MaintenanceDetailsArgs) =
        newScreen(detailsRoute, args)

    fun timeslotScreen(args: TimeslotArgs) =
        newScreen(timeslotRoute, args)

    fun typeScreen(args: TypeArgs) =
        newScreen(typeRoute, args)

    /**
     * Accepts either MaintenanceArgs variant, so the same route shows both new and existing
     * requests.
     */
    fun resultScreen(args: MaintenanceArgs) =
        newScreen(resultRoute, args)

    /**
     * Built without an argument object, unlike every other screen here.
     */
    fun successScreen() =
        ScreenStruct(successRoute)


    /**
     * Declared before key below, since property initializers run top to bottom and key copies this
     * value.
     */
    internal val argsKey = "ARGS"

    /** The activity key of the flow and its argument key, for Java callers. */
    @JvmField
    val KEY_MAINTENANCE: String = mainRoute
    @JvmField
    val key: String = argsKey

    /**
     * The maintenance entry screen, as the services list opens it.
     */
    val maintenanceScreen: ScreenStruct
        get() = mainScreen()
}
