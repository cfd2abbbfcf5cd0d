package com.ralvadex.dm.lib.features.main

import android.os.Bundle
import com.ralvadex.dm.lib.commons.notifications.r0.VehicleAccessEvent
import com.ralvadex.dm.lib.features.cars.activities.CarProfileArgs
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator

/**
 * Builds the ScreenStruct destinations for the main area; each destination is identified by its
 * key string, with optional Bundle arguments.
 */
class MainScreens {
    private val mainScreenKey = "MAIN_SCREEN"

    /** The main screen activity's key, as a field for the Java router. */
    @JvmField
    val SCREEN_MAIN = mainScreenKey

    internal val vehicleKey = "VEHICLE"
    internal val vehiclesKey = "VEHICLES"

    /**
     * Public keys are the ones VehicleScreenResolver compares against screenKey to pick an expired
     * or ownership variant.
     */
    val rccKey = "RCC"
    val rccPooExpiredKey = "RCC_POO_EXPIRED"
    val rccMembershipExpiredKey = "RCC_MEMBERSHIP_EXPIRED"

    val dashboardKey = "DASHBOARD"
    val dashboardConnectingKey = "DASHBOARD_CONNECTING_WIT_DEVICE"
    val dashboardPooExpiredKey = "DASHBOARD_POO_EXPIRED"
    val dashboardMembershipExpiredKey = "DASHBOARD_MEMBERSHIP_EXPIRED"

    val historyKey = "HISTORY"
    val historyPooExpiredKey = "HISTORY_POO_EXPIRED"
    val historyMembershipExpiredKey = "HISTORY_MEMBERSHIP_EXPIRED"
    internal val historyConnectingKey = "HISTORY_CONNECTING_WITH_DEVICE"

    internal val inboxKey = "INBOX"
    internal val dealersKey = "DEALERS"
    internal val helpAndSupportKey = "HELP_AND_SUPPORT"
    internal val settingsKey = "SETTINGS"
    val rsaKey = "RSA"
    val rsaMembershipExpiredKey = "RSA_MEMBERSHIP_EXPIRED"
    val rsaConnectingKey = "RSA_CONNECTING_WITH_DEVICE"
    val rsaPooExpiredKey = "RSA_POO_EXPIRED"

    internal val notificationDriveTogetherKey = "NOTIFICATION_DRIVE_TOGETHER"

    private val carProfileArgsKey = "ARG_CAR_PROFILE_ARGS"

    /** The main screen's key, for a screen told to go on to the main screen when it is done. */
    @JvmField
    val home = mainScreenKey

    /** The help and support tab's key, as the vehicle list asks the main screen to show it. */
    @JvmField
    val carsHelpScreen = helpAndSupportKey

    /**
     * The names the expired-membership, expired-ownership and connecting screens report when they
     * come to the front: the key each is shown under, which the main screen keeps as the screen
     * shown (after a paid plan or a proof it opens the screen that asked for it again). The
     * history screens report their own keys.
     */
    val vehiclesTitle = dashboardMembershipExpiredKey
    val servicesTitle = dashboardPooExpiredKey
    val profileTitle = dashboardConnectingKey
    val remoteTitle = historyConnectingKey
    val vehicleListTitle = rccPooExpiredKey
    val vehicleAnalyticsTitle = rccMembershipExpiredKey
    val rsaMembershipTitle = rsaMembershipExpiredKey
    val rsaOwnershipTitle = rsaPooExpiredKey

    /**
     * The section whose place a placeholder above takes (any other key is its own section): Back
     * compares it with the default section, so Back on the default section's placeholder leaves
     * the main screen as Back on the section itself does.
     */
    fun sectionOf(screenKey: String?) = when (screenKey) {
        rccPooExpiredKey, rccMembershipExpiredKey -> rccKey
        dashboardConnectingKey, dashboardPooExpiredKey, dashboardMembershipExpiredKey -> dashboardKey
        historyConnectingKey, historyPooExpiredKey, historyMembershipExpiredKey -> historyKey
        else -> screenKey
    }

    /** The names the road-assistance and remote-control screens report; fields, for Java screens. */
    @JvmField
    val roadAssist = "ROAD_ASSISTANCE"
    @JvmField
    val remoteControl = "REMOTE_CONTROL"

    /** The name the vehicle list screen reports; a field, for Java screens. */
    @JvmField
    val vehicles = "VEHICLES"

    /**
     * The vehicle and optional access event travel together as one serializable CarProfileArgs
     * under carProfileArgsKey.
     */
    fun vehicleWithArgs(vehicle: UserVehicle, vehicleAccessEvent: VehicleAccessEvent? = null) =
        ScreenStruct(
            vehicleKey, Bundle().apply {
                putSerializable(carProfileArgsKey, CarProfileArgs(vehicle, vehicleAccessEvent))
            }
        )

    fun vehicle(vehicle: UserVehicle) = vehicleWithArgs(vehicle)

    /** The vehicle screen opened for a push about access to that vehicle. */
    fun vehicleAccess(vehicle: UserVehicle, vehicleAccessEvent: VehicleAccessEvent) =
        vehicleWithArgs(vehicle, vehicleAccessEvent)

    fun vehicles() = ScreenStruct(vehiclesKey)

    fun rcc() = ScreenStruct(rccKey)
    fun rccPooExpired() = ScreenStruct(rccPooExpiredKey)
    fun rccMembershipExpired() = ScreenStruct(rccMembershipExpiredKey)

    fun dashboard() = ScreenStruct(dashboardKey)
    fun dashboardConnecting() = ScreenStruct(dashboardConnectingKey)
    fun dashboardPooExpired() = ScreenStruct(dashboardPooExpiredKey)
    fun dashboardMembershipExpired() = ScreenStruct(dashboardMembershipExpiredKey)

    fun historyConnecting() = ScreenStruct(historyConnectingKey)
    fun history() = ScreenStruct(historyKey)
    fun historyMembershipExpired() = ScreenStruct(historyMembershipExpiredKey)
    fun historyPooExpired() = ScreenStruct(historyPooExpiredKey)

    /** The names the history screen and the help-and-support screen report; fields, for Java screens. */
    @JvmField
    val HISTORY = historyKey
    @JvmField
    val report = helpAndSupportKey

    /**
     * Where the remote-vehicles screen (registered under historyConnectingKey) goes once a device
     * connects: the history screen it stands in for.
     */
    fun remoteVehicles() = history()

    /**
     * With a messageId, the inbox opens on that message and is flagged as pushed; without one, a
     * plain inbox screen with no Bundle is returned.
     */
    @JvmOverloads fun inbox(messageId: String? = null): ScreenStruct {
        messageId?.let {
            return ScreenStruct(
                inboxKey,
                Bundle().apply {
                    // The argument key names come from ordersRepository, so the reading screen
                    // must look them up there as well.
                    putString(ServiceLocator.ordersRepository.messageIdKey, it)
                    putBoolean(ServiceLocator.ordersRepository.pushedKey, true)
                }
            )
        } ?: return ScreenStruct(inboxKey)
    }

    /** The dealers key as the dealer tabs report it for screen tracking. */
    @JvmField val dealers = dealersKey
    fun dealers() = ScreenStruct(dealersKey)
    fun help() = ScreenStruct(helpAndSupportKey)
    fun settings() = ScreenStruct(settingsKey)
    fun rsa() = ScreenStruct(rsaKey)
    fun rsaPooExpired() = ScreenStruct(rsaPooExpiredKey)
    fun rsaMembershipExpired() = ScreenStruct(rsaMembershipExpiredKey)
    /**
     * Returns the same key as rsaPooExpired, so both calls yield equal destinations.
     */
    fun rsaPooExpiredAgain() = ScreenStruct(rsaPooExpiredKey)

    fun notificationDriveTogether() = ScreenStruct(notificationDriveTogetherKey)

    /** Names the access presenters use for where a vehicle access outcome leads. */
    fun dashboardScreen() = dashboard()
    fun deviceConnectedScreen() = dashboard()
    fun ownershipScreen() = dashboardPooExpired()
    fun proofExpiredScreen() = rsaPooExpired()
    fun membershipExpiredScreen() = rsaMembershipExpired()
    fun onlyCallServicesScreen() = ScreenStruct(rsaConnectingKey)

    /** Screen names reported by the dashboard and main menu screens; fields, for Java screens. */
    @JvmField
    val dashboard = "DASHBOARD"
    val mainMenu = "MAIN_MENU"

    /** The name the inbox screen reports when it comes to the front; a field, for Java screens. */
    @JvmField
    val inbox = "INBOX"
}
