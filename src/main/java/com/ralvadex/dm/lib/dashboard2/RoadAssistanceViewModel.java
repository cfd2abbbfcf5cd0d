/*
 * Builds the main road-assistance list from vehicle, membership and readiness state held by the
 * repository. The constructor subscribes to the assistance items on the main thread, and each
 * emission goes to onItemsLoaded. That method clears the list and adds, in order, an optional
 * status header from createHeaderItem, an optional status row from createStatusItem, a section
 * header when items exist, and then the items. The two navigate methods open follow-up screens for
 * a result.
 */
package com.ralvadex.dm.lib.dashboard2;

import android.content.Context;

import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.RoadAssistanceItem;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.model.BaseItem;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.assistance.HomeViewModel;
import com.ralvadex.dm.lib.roadassist.model.ButtonItem;
import com.ralvadex.dm.lib.roadassist.model.FooterItem;
import com.ralvadex.dm.lib.roadassist.model.StatusItem;
import com.ralvadex.dm.lib.roadassist.model.ToggleItem;

import java.util.List;

public class RoadAssistanceViewModel extends BaseViewModel {
    private final ObservableList<Object> items = new ObservableList<>();
    private final HomeViewModel repository;
    private final Navigator navigator;
    private final AppPreferences2 settings;

    public RoadAssistanceViewModel(BaseActivity baseActivity, UserSessionManager userSessionManager, HomeViewModel repository,
                                   Navigator navigator, AppPreferences2 settings) {
        super(baseActivity, userSessionManager);
        this.repository = repository;
        this.navigator = navigator;
        this.settings = settings;
        addDisposable(repository.observeRoadAssistItems()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onItemsLoaded, timber.log.Timber::e));
        // Device info is polled here only once, at construction and only when the repository
        // reports ready; refresh starts monitoring instead.
        if (repository.isReady()) {
            repository.pollDeviceInfo();
        }
    }

    /**
     * Clears the hidden flag on the location tracking message and registers the disposable from
     * startDeviceMonitoring; each call adds one more subscription.
     */
    public void refresh() {
        settings.setLocationTrackingMessageHidden(false);
        addDisposable(repository.startDeviceMonitoring());
    }

    /**
     * Create suitable status item
     *
     * @return the status item, or null when none applies
     */
    protected BaseItem createStatusItem(boolean error) {
        // The checks run in priority order: an expired membership beats an expired proof of
        // ownership, which beats a repository error. A true error flag skips all three.
        if (!error) {
            if (repository.hasExpiredMembership()) {
                return new FooterItem();
            } else if (repository.isProofOfOwnershipExpired()) {
                return new ButtonItem();
            } else if (repository.hasError()) {
                return new ToggleItem();
            }
        }
        return null;
    }

    /**
     * Create header item
     *
     * @return the header item, or null when none applies
     */
    protected StatusItem createHeaderItem(boolean error) {
        // A membership state other than EXPIRED or ABSENT falls out of this branch and returns
        // null without trying the other headers.
        if (!error && repository.hasExpiredMembership()) {
            if (repository.getMembershipState() == MembershipState.EXPIRED) {
                return new StatusItem(DrawableRes.ic_membership_status, StringRes.membership_expired_title, StringRes.membership_expired_message);
            } else if (repository.getMembershipState() == MembershipState.ABSENT) {
                return new StatusItem(DrawableRes.ic_membership_status, StringRes.membership_absent_title, StringRes.membership_absent_message);
            }
        } else {
            // This branch runs when error is true or the membership is not expired. Readiness is
            // checked even when error is true, so a guest vehicle on a ready repository still gets
            // the loading ready header; error true while not ready gives null.
            if (!error && repository.isProofOfOwnershipExpired()) {
                // A message of 0 means this header has a title only.
                return new StatusItem(DrawableRes.ic_ownership_status, StringRes.ownership_expired_title, 0);
            }
            if (repository.isReady()) {
                StatusItem header = new StatusItem(DrawableRes.ic_ready_status, StringRes.status_ready_title, StringRes.status_ready_message);
                header.setLoading(true);
                return header;
            }
            if (!error && repository.hasError()) {
                return new StatusItem(DrawableRes.ic_error_status, StringRes.status_error_title, StringRes.status_error_message);
            }
        }
        return null;
    }

    public ObservableList<Object> getItems() {
        return items;
    }

    public void startAssistance(Context context, RoadAssistanceItem item) {
        repository.callRoadAssist(context, item);
    }

    public void requestLocation() {
        // Opens the membership screen for the selected vehicle, with results returned under
        // request code 10000.
        navigator.navigateForResult(ServiceLocator.accountHolder.membershipScreen(repository.getSelectedVehicle(), false), 10000);
    }

    public void requestCallIntent() {
        // Opens the proof screen for the selected vehicle, with results returned under request
        // code 4352.
        navigator.navigateForResult(ServiceLocator.vehicleSyncHolder.buildProofWithoutSerial(repository.getSelectedVehicle(), false), 4352);
    }

    protected void onItemsLoaded(List<RoadAssistanceItem> items) {
        this.items.clear();
        // error is true when no vehicle is selected or the selected one has GUEST access.
        boolean error = repository.getSelectedVehicle() == null || repository.getSelectedVehicle().getAccessType() == VehicleAccessType.GUEST;
        StatusItem header = createHeaderItem(error);
        if (header != null) {
            this.items.add(header);
        }
        BaseItem status = createStatusItem(error);
        if (status != null) {
            this.items.add(status);
        }
        // For example, a non-guest vehicle with EXPIRED membership and two items gives the
        // membership header, a FooterItem, the section header and the two items: five entries.
        if (!items.isEmpty()) {
            this.items.add(new HeaderItem(StringRes.road_assistance_header));
        }
        this.items.addAll(items);
    }
}
