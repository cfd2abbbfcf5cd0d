/*
 * Turns the selected vehicle's membership state into a MembershipDetail for display. Each time a
 * detail is built, it also shows a matching notification. The constructor sets today's date on the
 * date store and feeds every vehicle selection into userVehicleSubject, which observers map
 * through buildMembershipState. The subject starts at UserVehicle.NULL, so observers first receive
 * a detail for that placeholder.
 */
package com.ralvadex.dm.lib.features.membership.presenter;

import com.melvitec.sdk.model.Membership;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.PluralsRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.features.membership.presentation.activity.MembershipStateNotificationActivity;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.membership.status.detail.MembershipDetail;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class VehicleMembershipPresenter extends BaseViewModel {
	/**
	 * Created with a default, and RxJava rejects null in onNext, so getValue in
	 * showPermissionRequest always has a vehicle.
	 */
	private final io.reactivex.subjects.BehaviorSubject<UserVehicle> userVehicleSubject = io.reactivex.subjects.BehaviorSubject.createDefault(UserVehicle.NULL);
	private final Navigator analytics;
	private final StringProvider resources;
	private final Analytics notifier;

	public VehicleMembershipPresenter(
			BaseActivity context,
			UserSessionManager userSessionManager,
			UserVehicleStore userVehicleRepository,
			Navigator analytics,
			MembershipDateStore dateStore,
			StringProvider resources,
			Analytics notifier
	) {
		super(context, userSessionManager);
		this.analytics = analytics;
		this.resources = resources;
		this.notifier = notifier;
		dateStore.setDate(LocalDate.now());
		// Each selection replaces the subject's value, and errors are logged through Timber. The
		// disposable is registered so the subscription ends with the view model.
		addDisposable(userVehicleRepository.fetchSelection()
				.map(Optional::get)
				.subscribe(userVehicleSubject::onNext, timber.log.Timber::e));
	}

	public io.reactivex.Observable<MembershipDetail> observeMembershipState() {
		// The map runs separately for each subscriber and each emission, so every subscriber
		// triggers its own notification through buildMembershipState.
		return userVehicleSubject.hide().map(this::buildMembershipState);
	}

	/**
	 * Only EXPIRED, ABSENT and PROLONGATION fill in the detail; any other state returns a
	 * MembershipDetail with nothing set. The icon drawable id is passed through setCount.
	 */
	private MembershipDetail buildMembershipState(UserVehicle vehicle) {
		final Membership membership = vehicle.getMembership();
		showMembershipNotification(membership);

		// Master access gets master-specific texts and an enabled action; any other access type
		// gets the generic inactive texts and a disabled action.
		boolean master = vehicle.getAccessType() == VehicleAccessType.MASTER;
		MembershipDetail state = new MembershipDetail();

		if (membership.getState() == MembershipState.EXPIRED) {
			state.setCount(DrawableRes.ic_membership_expired);
			state.setLabel(resources.getString(master ? StringRes.membership_expired_title_master : StringRes.membership_inactive_title));
			state.setValue(resources.getString(master ? StringRes.membership_expired_description_master : StringRes.membership_inactive_description));
			state.setEnabled(master);
		} else if (membership.getState() == MembershipState.ABSENT) {
			state.setCount(DrawableRes.ic_membership_warning);
			state.setLabel(resources.getString(master ? StringRes.membership_absent_title_master : StringRes.membership_inactive_title));
			state.setValue(resources.getString(master ? StringRes.membership_absent_description_master : StringRes.membership_inactive_description));
			state.setEnabled(master);
		} else if (membership.getState() == MembershipState.PROLONGATION) {
			// Counts whole days between now and the finish date in user time, truncating the
			// remainder; a null finish date gives 0. Example: 2 days 20 hours left gives 2 and the
			// plural title with "2", while less than a day or a past date gives the plain
			// prolongation title.
			int daysLeftCount = membership.getFinishDate() == null ? 0
					: (int) Duration.between(LocalDateTime.now(), DateTimeUtilsKt.toUserDateTime(membership.getFinishDate())).toDays();
			state.setCount(DrawableRes.ic_membership_warning);
			state.setLabel(daysLeftCount > 0
					? resources.formatString(StringRes.membership_prolongation_days_title, resources.getResources()
					.getQuantityString(PluralsRes.days, daysLeftCount, String.valueOf(daysLeftCount)))
					: resources.getString(StringRes.membership_prolongation_title));
			state.setValue(resources.getString(StringRes.membership_prolongation_description));
			state.setEnabled(master);
		}
		return state;
	}

	/**
	 * On the notification activity, EXPIRED and ABSENT both show the generic inactive text, while
	 * elsewhere each of those states has its own text. PROLONGATION always notifies, and other
	 * states show nothing.
	 */
	private void showMembershipNotification(final Membership membership) {
		boolean isMembershipNotificationScreen = getActivity() instanceof MembershipStateNotificationActivity;
		if (membership.getState() == MembershipState.EXPIRED
				|| membership.getState() == MembershipState.ABSENT) {
			if (isMembershipNotificationScreen) {
				notifier.show(getActivity(), StringRes.notification_membership_inactive, getActivity().getClass());
			} else if (membership.getState() == MembershipState.EXPIRED) {
				notifier.show(getActivity(), StringRes.notification_membership_expired, getActivity().getClass());
			} else if (membership.getState() == MembershipState.ABSENT) {
				notifier.show(getActivity(), StringRes.notification_membership_absent, getActivity().getClass());
			}
		} else if (membership.getState() == MembershipState.PROLONGATION) {
			notifier.show(getActivity(), StringRes.notification_membership_prolongation, getActivity().getClass());
		}
	}

	/**
	 * Opens the membership screen for the current vehicle and waits for a result. The flag passed
	 * along is true unless the vehicle state is UNPROVEN.
	 */
	public void showPermissionRequest() {
		analytics.navigateForResult(ServiceLocator.accountHolder.membershipScreen(userVehicleSubject.getValue(),
				userVehicleSubject.getValue()
						.getState() != UserVehicleState.UNPROVEN), 10000);
	}

	public void flushAnalytics() {
		analytics.exit();
	}
}
