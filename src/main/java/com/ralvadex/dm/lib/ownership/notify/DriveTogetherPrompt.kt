/*
 * Decides whether a drive-together prompt should be shown by chaining Rx Singles: the session role
 * check, then remote app info, then the current vehicle, then its user list, and finally the
 * stored cooldown data. shouldShow is the entry point, and each private step feeds the next. The
 * stored prompt info and the user ID are read once, when shouldShow is called, not when the Single
 * is subscribed. The only write is clearing the stored info when the remote flag is off.
 */
package com.ralvadex.dm.lib.ownership.notify

import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.MembershipState
import com.melvitec.sdk.model.ProofOfOwnershipSystemStatus
import com.melvitec.sdk.model.UserVehicleAccess
import com.melvitec.sdk.model.VehicleAccessType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx
import com.ralvadex.dm.lib.data.prefs.TokenProvider
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.preferences.AppConfigStorage
import com.ralvadex.dm.lib.preferences.AppPreferences2
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherNotificationInfo
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState
import io.reactivex.Single
import io.reactivex.SingleSource
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate

class DriveTogetherPrompt(
    private val vehiclesRepository: UserVehicleStore,
    private val vehicleUsersRepository: VehicleUsersRepositoryRx,
    private val applicationRepository: ApplicationRepositoryRx,
    private val nscIdProvider: TokenProvider,
    private val appStorage: AppConfigStorage,
    private val localStorage: AppPreferences2,
    private val accessManager: UserSessionManager
) {

    /**
     * Unauthorized roles get false at once with no network call; for the rest, onErrorReturnItem
     * turns any failure in the chain into false instead of an error.
     */
    fun shouldShow(): Single<Boolean> {
        val appLocalInfo = appStorage.getDriveTogetherInfo()
        val userId = localStorage.getUserId()

        return if (!accessManager.currentRole().isAuthorized()) {
            Single.just(false)
        } else applicationRepository.getAppInfo(nscIdProvider.getToken())
            .flatMap { onAppInfo(userId, appLocalInfo, it) }
            .onErrorReturnItem(false)
    }

    private fun onAppInfo(
        userId: String?,
        appLocalInfo: DriveTogetherNotificationInfo?,
        appBbInfo: AppInfo
    ): SingleSource<Boolean> = if (!appBbInfo.isDriveTogetherEnabled()) {
        // Clearing the stored info means that, if the feature is re-enabled, isEligible sees null
        // and ignores any earlier cooldown or decline.
        appStorage.setDriveTogetherInfo(null)
        Single.just(false)
    } else {
        vehiclesRepository.getCurrentVehicle()
            .flatMap { loadVehicleUsers(userId, it) }
            .map { isEligible(appLocalInfo, it) }
    }

    /**
     * Only a present vehicle with MASTER access triggers the user lookup; any other case yields
     * VehicleData(null, 0), which isEligible rejects because the vehicle is null.
     */
    private fun loadVehicleUsers(userId: String?, vehicleOpt: Optional<UserVehicle>) =
        if (vehicleOpt.isPresent() && vehicleOpt.get().getAccessType() == VehicleAccessType.MASTER) {
            vehicleUsersRepository.getVehicleUsersAsync(vehicleOpt.get().id)
                .map { countGuests(vehicleOpt, userId, it) }
        } else {
            Single.just(VehicleData(null, 0))
        }

    private fun countGuests(vehicleOpt: Optional<UserVehicle>, userId: String?,
                            it: List<UserVehicleAccess>): VehicleData {
        // Drops the caller's own access entry; with a null userId, every entry that has a non-null
        // id counts as a guest.
        val guests = it.filter { access -> access.getId() != userId }
        return VehicleData(vehicleOpt.get(), guests.size)
    }

    private fun isEligible(appInfo: DriveTogetherNotificationInfo?,
                           guestData: VehicleData): Boolean {
        val vehicle = guestData.vehicle
        val guestCount = guestData.guestCount

        // All five conditions must hold: connected state, zero guests, ACTIVE or PROLONGATION
        // membership, and REQUESTED or CONFIRMED ownership status.
        val connected = vehicle != null
                && vehicle.getState() === UserVehicleState.CONNECTED
                && guestCount == 0
                && isActiveMembership(vehicle.membershipState)
                && isOwnershipActive(vehicle.proofOfOwnershipSystemStatus)

        // && binds tighter than ||, so with no stored info the prompt is due at once; otherwise
        // the week must have passed and the user must not have declined.
        return connected && (appInfo == null
                || isCooldownExpired(appInfo) && !appInfo.getDeclined())
    }

    /**
     * Compares dates only: if it was last shown on day D, it is expired from D+7 onward, whatever
     * the time of day.
     */
    private fun isCooldownExpired(appInfo: DriveTogetherNotificationInfo): Boolean {
        val expiredTime = appInfo.getLastShownTime().plus(ONE_WEEK)
        val now = LocalDate.now()
        val expiredDate = expiredTime.toLocalDate()
        return expiredDate.isEqual(now) || expiredDate.isBefore(now)
    }

    companion object {
        /**
         * 168 hours is seven days.
         */
        private val ONE_WEEK = Duration.ofHours(168)
    }

    /**
     * Identity checks on enum constants; a null state or status gives false.
     */
    fun isActiveMembership(state: MembershipState?) = state === MembershipState.PROLONGATION || state === MembershipState.ACTIVE

    fun isOwnershipActive(status: ProofOfOwnershipSystemStatus?) = status === ProofOfOwnershipSystemStatus.REQUESTED || status === ProofOfOwnershipSystemStatus.CONFIRMED
}
