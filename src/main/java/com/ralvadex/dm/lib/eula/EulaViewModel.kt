/*
 * Drives the guest and hint screen by turning the fragment's calls into analytics events,
 * navigation and one-shot events, and by fetching the data needed to add a guest. Outgoing events
 * travel on subjects exposed only through hide(), so the fragment can listen but cannot emit.
 * Adding a guest zips the accepted EULA link with the selected vehicle id and emits only when both
 * exist. The contacts path first resolves the READ_CONTACTS permission. Hint showings are counted
 * in AppConfigStorage, that count decides whether the later option is offered, and each async
 * subscription is registered with addDisposable.
 */
package com.ralvadex.dm.lib.eula

import android.os.Bundle
import com.melvitec.sdk.model.AcceptedEulasResponse
import com.melvitec.sdk.repo.gdpr.GDPRRepositoryRx
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.u.permissions.PermissionHelper
import com.ralvadex.dm.lib.u.permissions.PermissionStatus
import com.ralvadex.dm.lib.preferences.AppConfigStorage
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver
import com.ralvadex.dm.lib.rx.ProgressSingleObserver
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.cars.drivetogether.model.DriveTogetherNotificationInfo
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.LocalDateTime

class EulaViewModel(
    baseActivity: BaseActivity,
    accessManager: UserSessionManager,
    private val mainScreenController: MainScreenPresenter,
    private val gdprRepository: GDPRRepositoryRx,
    private val userVehicleRepository: UserVehicleStore,
    private val appStorage: AppConfigStorage,
    private val analytics: Analytics
) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Publish subjects keep no value, so an event emitted while the fragment is not subscribed is
     * lost.
     */
    private val choseGuestSourceEventSubject = PublishSubject.create<Any>()
    val choseGuestSourceEvents: Observable<Any> get() = choseGuestSourceEventSubject.hide()

    private val requestContactSubject = PublishSubject.create<Any>()
    val requestContactEvents: Observable<Any> get() = requestContactSubject.hide()

    /**
     * A behavior subject starting at false, so a new subscriber receives the latest decision at
     * once; it stays false until initNotificationHint runs.
     */
    private val isLaterAvailableSubject = BehaviorSubject.createDefault(false)
    val isLaterAvailable: Observable<Boolean> get() = isLaterAvailableSubject.hide()

    private val addGuestEventSubject = PublishSubject.create<VehicleEulaInfo>()
    val addGuestEvents: Observable<VehicleEulaInfo> get() = addGuestEventSubject.hide()

    private val showPermissionRationaleSubject = PublishSubject.create<Any>()
    val showPermissionRationaleEvents: Observable<Any> get() = showPermissionRationaleSubject.hide()

    fun onContinueClicked() {
        // Only the analytics event differs between the later and close cases. Both record the hint
        // as declined and leave through the access check.
        if (isLaterAvailableSubject.value == true) {
            analytics.track(StringRes.event_later_clicked)
        } else {
            analytics.track(StringRes.event_close_clicked)
        }
        // The safe call writes nothing when no notification info is stored yet.
        appStorage.driveTogetherNotificationInfo = appStorage.driveTogetherNotificationInfo?.copy(declined = true)
        mainScreenController.checkAccessAndNavigate()
    }

    fun openMainWithVehicle() {
        // With a stored vehicle selection the main screen opens for that vehicle. With none, the
        // generic access check picks the destination.
        val sub = object : ProgressSingleObserver<Optional<UserVehicle>>(baseActivity, accessManager) {
            override fun onSuccess(value: Optional<UserVehicle>) {
                super.onSuccess(value)
                if (value.isPresent) {
                    mainScreenController.navigateToScreen(ServiceLocator.MAIN.vehicleWithArgs(value.get()))
                } else {
                    mainScreenController.checkAccessAndNavigate()
                }
            }
        }
        userVehicleRepository.fetchSelection()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(sub)
        addDisposable(sub)
    }

    /**
     * Example: a stored shownCount of 1 tracks the second-shown event, enables later because 1 <
     * 2, and stores a count of 2. The next fresh showing tracks the third, disables later and
     * stores 3. Missing info is replaced by DriveTogetherNotificationInfo() with its default
     * count.
     */
    fun initNotificationHint(args: Bundle?) {
        val notificationInfo = appStorage.driveTogetherNotificationInfo
            ?: DriveTogetherNotificationInfo()
        when (notificationInfo.shownCount) {
            0 -> analytics.track(StringRes.event_hint_shown_first)
            1 -> analytics.track(StringRes.event_hint_shown_second)
            2 -> analytics.track(StringRes.event_hint_shown_third)
            else -> analytics.track(StringRes.event_hint_shown_again)
        }
        isLaterAvailableSubject.onNext(notificationInfo.shownCount < 2)
        // The record is rebuilt rather than copied, so only the current time and the incremented
        // count are passed in.
        appStorage.driveTogetherNotificationInfo = DriveTogetherNotificationInfo(
            LocalDateTime.now(), notificationInfo.shownCount + 1
        )
    }

    /**
     * Requests READ_CONTACTS, maps the answer to a status and takes the first one.
     * BLOCKED_OR_NEVER_ASKED triggers the rationale dialog, GRANTED opens the contact source, and
     * any other status emits nothing.
     */
    fun requestContactsPermission() {
        val sub = object : ErrorForwardingSingleObserver<PermissionStatus>(baseActivity, accessManager) {
            override fun onSuccess(value: PermissionStatus) {
                super.onSuccess(value)
                if (value == PermissionStatus.BLOCKED_OR_NEVER_ASKED)
                    showPermissionRationaleSubject.onNext(Any())
                else if (value == PermissionStatus.GRANTED)
                    requestContactSubject.onNext(Any())
            }
        }
        PermissionHelper.requestPermissions(baseActivity, "android.permission.READ_CONTACTS")
            .flatMap { checkContactsPermission(this, it) }
            .firstOrError()
            .subscribe(sub)
        addDisposable(sub)
    }

    /**
     * A guest without a contact, so the resulting VehicleEulaInfo gets a null title.
     */
    fun chooseGuestSource() = addGuestFromSource(null)

    fun leaveWithoutEula() {
        analytics.track(StringRes.event_leave_clicked)
        mainScreenController.checkAccessAndNavigate()
    }

    fun onChooseGuestSource() {
        analytics.track(StringRes.event_add_guest_clicked)
        choseGuestSourceEventSubject.onNext(Any())
    }

    /**
     * name is the picked phone number or null, and it ends up as eulaTitle.
     */
    fun addGuestFromSource(name: String?) {
        val sub = object : ProgressSingleObserver<Pair<String?, String?>>(baseActivity, accessManager) {
            override fun onSuccess(value: Pair<String?, String?>) {
                super.onSuccess(value)
                // The pair is (EULA link, vehicle id) and both must be present, otherwise nothing
                // is emitted. The constructor takes the id before the link, hence the swapped
                // order.
                if (value.first != null && value.second != null) {
                    addGuestEventSubject.onNext(VehicleEulaInfo(name, value.second!!, value.first!!))
                }
            }
        }
        // zip waits for both single results; if either source fails, the zip fails and no guest
        // event is emitted.
        Single.zip(
            gdprRepository.acceptedEulas.map { mapEulaResponse(it) },
            userVehicleRepository.fetchSelection().map { mapVehicleId(it) },
            BiFunction { eula, vehicleId -> Pair(eula.orElse(null), vehicleId.orElse(null)) }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(sub)
        addDisposable(sub)
    }

    companion object {
        /**
         * A companion function, so it takes the view model to reach its baseActivity. A granted
         * request short-circuits to GRANTED; otherwise the current permission status is observed.
         */
        private fun checkContactsPermission(viewModel: EulaViewModel, isGranted: Boolean): Observable<PermissionStatus> =
            if (isGranted) Observable.just(PermissionStatus.GRANTED)
            else PermissionHelper.observePermission(viewModel.baseActivity, "android.permission.READ_CONTACTS")

        /**
         * Only the first accepted EULA is used. An empty list, or a null eula or link, gives an
         * empty Optional.
         */
        private fun mapEulaResponse(eulaResponse: AcceptedEulasResponse): Optional<String> {
            val link = eulaResponse.eulas.firstOrNull()
                ?.eula?.link
            return if (link != null) Optional.of(link) else Optional.empty()
        }

        /**
         * An absent selection maps to an absent id.
         */
        private fun mapVehicleId(userVehicle: Optional<UserVehicle>): Optional<String> =
            userVehicle.map { it.id }
    }
}
