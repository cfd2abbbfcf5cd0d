/*
 * Holds the selected vehicle and turns it into the ownership card's values. One BehaviorSubject is
 * seeded with UserVehicle.NULL and fed by the repository's selection in init, and it backs every
 * title, description and visibility stream. Each stream getter builds a new chain over that
 * subject, so every subscriber first gets the latest vehicle and then each later one. Actions go
 * to the main screen presenter, except the remove-car request, which only emits an event for the
 * view to confirm.
 */
package com.ralvadex.dm.lib.features.main.ownership

import com.melvitec.sdk.model.ProofOfOwnershipUserStatus
import com.melvitec.sdk.model.VehicleAccessType
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.storage.injection.toUserLocalDate
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import org.threeten.bp.LocalDate

abstract class OwnershipViewModel(private val userVehiclesRepository: UserVehicleStore,
                                  private val storage: ExpiryStore,
                                  private val mainScreenController: MainScreenPresenter,
                                  baseActivity: BaseActivity, accessManager: UserSessionManager) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Keeps the latest vehicle for new subscribers and for getValue in startProveIt and
     * removeCarFromAccount; until the first load, that value is UserVehicle.NULL.
     */
    private val userVehicleSubject = BehaviorSubject.createDefault(UserVehicle.NULL)
    /**
     * Events are not replayed, so a request emitted while no view is subscribed is dropped.
     */
    private val showRemoveCarEventSubject: PublishSubject<Any>

    /**
     * Emits true unless the status is EXPIRED.
     */
    val isLaterAvailableStream: Observable<Boolean>
        get() = userVehicleSubject.hide()
                .map(this::extractProofStatus)
                .map(this::isNotExpired)

    val isNotOwnerAvailableStream: Observable<Boolean>
        get() = userVehicleSubject.hide()
                .map(this::extractAccessType)
                .map(this::isMasterAccess)

    /**
     * Applies the same MASTER test as isNotOwnerAvailableStream and isOwnerStream, each through
     * its own pair of mappers.
     */
    val isProveItAvailableStream: Observable<Boolean>
        get() = userVehicleSubject.hide()
                .map(this::extractAccessTypeForProveIt)
                .map(this::isMasterAccessForProveIt)

    val isOwnerStream: Observable<Boolean>
        get() = userVehicleSubject.hide()
                .map(this::extractAccessTypeForOwner)
                .map(this::isMasterAccessForOwner)

    val removeCarEvents: Observable<Any>
        get() = showRemoveCarEventSubject.hide()

    val titleStream: Observable<String>
        get() = userVehicleSubject.hide().map(this::mapVehicleTitle)

    val descriptionStream: Observable<String>
        get() = userVehicleSubject.hide().map(this::mapVehicleDescription)

    /**
     * userVehicleSubject is initialized at its declaration, so it already exists when
     * fetchSelection starts publishing into it. The expiry store is set to today's date on every
     * construction.
     */
    init {
        this.showRemoveCarEventSubject = PublishSubject.create()
        val exp = LocalDate.now()

        storage.setExpiry(exp)

        // Each selection is unwrapped and published, and a load error is only logged, so the
        // streams keep their last vehicle.
        addDisposable(userVehiclesRepository.fetchSelection()
                .map(this::extractUserVehicle)
                .subscribe(this::publishUserVehicle, this::logLoadError))
    }

    fun openOwnershipInfo() {
        mainScreenController.navigateFromMainScreen(ScreenStruct(ServiceLocator.vehicleSyncHolder.infoKey))
    }

    fun dismiss() {
        mainScreenController.onDestroy()
    }

    fun requestRemoveCar() {
        showRemoveCarEventSubject.onNext(Any())
    }

    fun startProveIt() {
        val uv = userVehicleSubject.getValue()
        // Before the first load, this passes the UserVehicle.NULL placeholder to the presenter.
        if (uv != null) {
            mainScreenController.openVehicleSettings(uv)
        }
    }

    /**
     * andThen starts the reload only after the settings save completes. Completion is observed on
     * the main thread, where the presenter is restarted. Errors go to ErrorReportingObserver,
     * which is kept as a disposable so the chain is disposed with the view model.
     */
    fun removeCarFromAccount() {
        val id = userVehicleSubject.getValue()!!.id

        val obs = ErrorReportingObserver(baseActivity, accessManager)
        userVehiclesRepository.saveVehicleSettings(id, true, true)
                .andThen(userVehiclesRepository.reloadVehicles(true))
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::closeAfterRemove)
                .subscribe(obs)

        addDisposable(obs)
    }

    private fun closeAfterRemove() {
        mainScreenController.restart()
    }

    private fun extractUserVehicle(optionalVehicle: Optional<UserVehicle>): UserVehicle {
        return optionalVehicle.get()
    }

    private fun publishUserVehicle(userVehicle: UserVehicle) {
        userVehicleSubject.onNext(userVehicle)
    }

    private fun logLoadError(e: Throwable) {
        Timber.e(e)
    }

    private fun mapVehicleTitle(userVehicle: UserVehicle): String {
        if (userVehicle.accessType == VehicleAccessType.MASTER) {
            return getString(StringRes.ownership_master_text)
        } else {
            return getString(StringRes.ownership_non_master_text)
        }
    }

    private fun extractProofStatus(userVehicle: UserVehicle): ProofOfOwnershipUserStatus {
        return userVehicle.proofOfOwnershipUserStatus
    }

    private fun isNotExpired(status: ProofOfOwnershipUserStatus): Boolean {
        // For enum constants an identity comparison matches equality, so any status other than
        // EXPIRED counts as not expired.
        return status !== ProofOfOwnershipUserStatus.EXPIRED
    }

    private fun isMasterAccess(accessType: VehicleAccessType): Boolean {
        return accessType === VehicleAccessType.MASTER
    }

    private fun extractAccessType(userVehicle: UserVehicle): VehicleAccessType {
        return userVehicle.accessType
    }

    private fun extractAccessTypeForProveIt(userVehicle: UserVehicle): VehicleAccessType {
        return userVehicle.accessType
    }

    private fun isMasterAccessForProveIt(accessType: VehicleAccessType): Boolean {
        return accessType === VehicleAccessType.MASTER
    }

    private fun extractAccessTypeForOwner(userVehicle: UserVehicle): VehicleAccessType {
        return userVehicle.accessType
    }

    private fun isMasterAccessForOwner(accessType: VehicleAccessType): Boolean {
        return accessType === VehicleAccessType.MASTER
    }

    /**
     * Non-master vehicles get ownership_not_master. For master vehicles the checks run in order:
     * an EXPIRED status gives ownership_expired, a missing lastUpdated gives ownership_no_date,
     * and otherwise the day count is formatted into ownership_days_remaining.
     */
    private fun mapVehicleDescription(userVehicle: UserVehicle): String {

        if (userVehicle.accessType == VehicleAccessType.MASTER) {
            if(userVehicle.proofOfOwnershipUserStatus == ProofOfOwnershipUserStatus.EXPIRED)
                return getString(StringRes.ownership_expired)

            val proofDate = userVehicle.lastUpdated
                    ?: return getString(StringRes.ownership_no_date)

            val localDate = proofDate.toUserLocalDate()
            val today = org.threeten.bp.LocalDate.now()

            // Measured from today to the proof date: with today on the 10th and the date on the
            // 15th of the same month, the day count is 5; a past date gives a negative value.
            val days = org.threeten.bp.temporal.ChronoUnit.DAYS.between(today, localDate)

            // The count is passed as text, so a proof date three days in the past appears as "-3".
            return context.getString(StringRes.ownership_days_remaining, days.toString())
        } else {
            return getString(StringRes.ownership_not_master)
        }
    }

}
