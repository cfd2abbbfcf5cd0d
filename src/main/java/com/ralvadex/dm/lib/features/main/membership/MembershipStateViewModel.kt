/*
 * Turns the currently selected user vehicle into the membership status that
 * MembershipStateFragment shows. When built, it stores today's date and subscribes to the vehicle
 * store's selection, pushing each vehicle into a BehaviorSubject that starts with
 * UserVehicle.NULL. observeViewData maps every vehicle in that subject to a MembershipDetail. The
 * image, title, message and secondary button visibility come from the membership state and from
 * whether the user has MASTER access. Each mapping may also record an analytics event.
 * openSelectedVehicle hands the subject's latest vehicle to the main screen presenter.
 */
package com.ralvadex.dm.lib.features.main.membership

import com.melvitec.sdk.model.Membership
import com.melvitec.sdk.model.MembershipState
import com.melvitec.sdk.model.VehicleAccessType
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.PluralsRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.injection.StringProvider
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.membership.status.detail.MembershipDetail
import com.ralvadex.dm.lib.membership.store.MembershipDateStore
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore
import com.ralvadex.dm.lib.features.main.MainScreenPresenter
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

abstract class MembershipStateViewModel(private val userVehiclesRepository: UserVehicleStore,
                                        private val storage: MembershipDateStore,
                                        private val analytics: Analytics,
                                        private val resourcesProvider: StringProvider,
                                        private val mainScreenController: MainScreenPresenter,
                                        baseActivity: BaseActivity,
                                        accessManager: UserSessionManager) : BaseViewModel(baseActivity, accessManager) {

    /**
     * Starting with UserVehicle.NULL means a subscriber gets a value at once, before the store
     * emits anything. Later subscribers get the latest vehicle replayed.
     */
    private val userVehicleSubject: BehaviorSubject<UserVehicle> = BehaviorSubject.createDefault(UserVehicle.NULL)

    init {
        // Today's local date is written to the membership date store each time a view model is
        // built.
        storage.setDate(LocalDate.now())
        // Errors are only logged. After an error the subscription has ended, so the subject keeps
        // its last vehicle and later selections no longer arrive.
        addDisposable(userVehiclesRepository.fetchSelection()
                .map(this::extractUserVehicle)
                .subscribe(this::onVehicleLoaded, this::logError))
    }

    private fun extractUserVehicle(obj: Optional<UserVehicle>): UserVehicle {
        return obj.get()
    }

    private fun onVehicleLoaded(vehicle: UserVehicle) {
        userVehicleSubject.onNext(vehicle)
    }

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    /**
     * Every mapping runs trackMembershipState, so each emitted vehicle, for each subscriber, can
     * produce an analytics event.
     */
    private fun mapToViewData(userVehicle: UserVehicle): MembershipDetail {
        val membership = userVehicle.membership
        trackMembershipState(membership)
        // Any other access type, or a null one, counts as not master. For expired and absent
        // states this swaps in the not-owner texts, and in all three states it hides the secondary
        // button.
        val isMaster = userVehicle.accessType === VehicleAccessType.MASTER
        val detail = MembershipDetail()
        // A null membership, or any state other than these three, leaves the detail exactly as
        // MembershipDetail() built it.
        when (membership?.state) {
            MembershipState.EXPIRED -> {
                detail.count = DrawableRes.ic_membership_expired
                detail.label = resourcesProvider.getString(if (isMaster) StringRes.membership_expired_title else StringRes.membership_inactive_title_not_owner)
                detail.value = resourcesProvider.getString(if (isMaster) StringRes.membership_expired_message else StringRes.membership_inactive_message_not_owner)
                detail.enabled = isMaster
            }
            MembershipState.ABSENT -> {
                detail.count = DrawableRes.ic_membership_notice
                detail.label = resourcesProvider.getString(if (isMaster) StringRes.membership_absent_title else StringRes.membership_inactive_title_not_owner)
                detail.value = resourcesProvider.getString(if (isMaster) StringRes.membership_absent_message else StringRes.membership_inactive_message_not_owner)
                detail.enabled = isMaster
            }
            MembershipState.PROLONGATION -> {
                detail.count = DrawableRes.ic_membership_notice

                val finishDate = membership?.finishDate
                val days: Int = if (finishDate == null) {
                    0
                } else {
                    // Whole days from now are truncated. A finish date 2 days and 20 hours ahead
                    // gives 2, one 10 hours ahead gives 0, and one passed by more than a day gives
                    // a negative number.
                    Duration.between(ZonedDateTime.now(ZoneId.systemDefault()), finishDate).toDays().toInt()
                }

                // Only a positive count uses the period title, filled with the plural chosen by
                // days and given the count as text; for example, 3 gives the plural form for 3
                // with the argument "3". Zero or a negative count falls back to the plain
                // prolongation title.
                detail.label = if (days > 0) resourcesProvider.formatString(StringRes.membership_prolongation_title_period,
                    resourcesProvider.resources.getQuantityString(PluralsRes.membership_prolongation_period, days, days.toString())) else resourcesProvider.getString(StringRes.membership_prolongation_title)
                detail.value = resourcesProvider.getString(StringRes.membership_prolongation_message)
                detail.enabled = isMaster
            }
            else -> {
            }
        }
        return detail
    }

    /**
     * Expired and absent share the notification event inside MembershipStateNotificationActivity;
     * elsewhere each has its own event. Prolongation is tracked whatever the host, and any other
     * or null state tracks nothing.
     */
    private fun trackMembershipState(membership: Membership?) {
        val isNotification = activity is MembershipStateNotificationActivity
        if (membership?.state == MembershipState.EXPIRED || membership?.state == MembershipState.ABSENT) {
            if (isNotification) {
                analytics.track(activity, StringRes.analytics_membership_notification, activity.javaClass)
            }
            else if (membership?.state == MembershipState.EXPIRED) {
                analytics.track(activity, StringRes.analytics_membership_expired, activity.javaClass)
            }
            else if (membership?.state == MembershipState.ABSENT) {
                analytics.track(activity, StringRes.analytics_membership_absent, activity.javaClass)
            }
        } else if (membership?.state == MembershipState.PROLONGATION) {
            analytics.track(activity, StringRes.analytics_membership_prolongation, activity.javaClass)
        }
    }

    open fun observeViewData(): Observable<MembershipDetail> {
        // hide() stops callers from pushing vehicles into the subject. Each subscriber runs its
        // own map, so the mapping and its analytics repeat per subscriber.
        return userVehicleSubject.hide()
            .map(this::mapToViewData)
    }

    open fun openSelectedVehicle() {
        // The latest value is passed on as it is, even while it is still UserVehicle.NULL because
        // the store has not emitted yet.
        val vehicle = userVehicleSubject.value
        if (vehicle != null) {
            mainScreenController.openVehicleDetails(vehicle)
        }
    }

    open fun openMembershipPurchase() {
        mainScreenController.onDestroy()
    }
}
