/*
 * Backs the navigation sidebar. It builds the list of sidebar entries from the app config menu
 * groups plus sidebar web views, sends menu clicks to screens through the Navigator, and exposes
 * Rx streams built on BehaviorSubjects. Those subjects hold the vehicle role, vehicle, access
 * type, network, loading, membership and proof-of-ownership state. The constructor fills two
 * lookup tables keyed by menu view id, one for target screens and one for analytics titles, and
 * onMenuItemSelected reads both. Streams built with combineLatest emit nothing until every source
 * has a value, so a subject created without a default holds back every stream that uses it until
 * it is fed.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import android.util.SparseIntArray;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.MembershipState;
import com.melvitec.sdk.model.ProofOfOwnershipUserStatus;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.model.WebView;
import com.melvitec.sdk.model.WebViewType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.menu.MenuItem;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.functional.ValueSupplier;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.roadassist.model.AccessPolicy;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.extensions.WebViewImages;
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SidebarPresenter extends BaseViewModel {

    /**
     * Subjects with a default (role UNKNOWN, vehicle UserVehicle.NULL, menu visible true) emit at
     * once, which lets onAddCarClicked read a non-null value; the other subjects start empty.
     */
    private final io.reactivex.subjects.BehaviorSubject<UserRole> vehicleStateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(UserRole.UNKNOWN);
    private final io.reactivex.subjects.BehaviorSubject<UserVehicle> vehicleSubject = io.reactivex.subjects.BehaviorSubject.createDefault(UserVehicle.NULL);
    private final io.reactivex.subjects.BehaviorSubject<VehicleAccessType> vehicleAccessTypeSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<AppInfo> appInfoSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> networkAvailableSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject2 = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<MembershipState> membershipStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<ProofOfOwnershipUserStatus> proofOfOwnershipStatusSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> menuVisibleSubject = io.reactivex.subjects.BehaviorSubject.createDefault(true);

    private final io.reactivex.subjects.PublishSubject<Object> refreshSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Maps a menu view id to a supplier of the target screen; the supplier runs on each click, so
     * each selection builds its ScreenStruct anew.
     */
    private final Map<Integer, ValueSupplier<ScreenStruct>> actionsByMenuId = new HashMap<>();

    /**
     * Maps a menu view id to the analytics string resource logged on selection. Its six ids are
     * not the same set as actionsByMenuId: settings has an action but no title, while dashboard,
     * remote control and history have titles but no action.
     */
    private final SparseIntArray menuIdToItemIds = new SparseIntArray();

    private final UserSessionManager sessionComponent;
    private final InboxRepositoryRx inboxRepository;
    private final Navigator actionDispatcher;
    private final ApplicationRepositoryRx applicationRepository;
    private final MembershipDateStore membershipRepository;
    private final ExpiryStore proofOfOwnershipRepository;
    private final UserVehicleStore connectionState;
    private final TokenProvider preferencesStore;
    private final DealersInteractor sessionRepository;
    private final DeviceService remoteControlRepository;

    /**
     * These are not assigned in the constructor: analytics must be set before onMenuItemSelected
     * handles a mapped id, and appConfig is read by buildSidebarItems on every emission.
     */
    Analytics analytics;
    SidebarFeatureToggle featureToggle;
    AppConfig appConfig;

    public SidebarPresenter(final BaseActivity activity,
                            final DeviceService remoteControlRepository,
                            final UserSessionManager sessionComponent,
                            final InboxRepositoryRx inboxRepository,
                            final Navigator actionDispatcher,
                            final ApplicationRepositoryRx applicationRepository,
                            final MembershipDateStore membershipRepository,
                            final ExpiryStore proofOfOwnershipRepository,
                            final UserVehicleStore connectionState,
                            final DealersInteractor sessionRepository,
                            final TokenProvider preferencesStore) {
        super(activity, sessionComponent);
        this.sessionComponent = sessionComponent;
        this.inboxRepository = inboxRepository;
        this.actionDispatcher = actionDispatcher;
        this.applicationRepository = applicationRepository;
        this.membershipRepository = membershipRepository;
        this.proofOfOwnershipRepository = proofOfOwnershipRepository;
        this.remoteControlRepository = remoteControlRepository;
        this.connectionState = connectionState;
        this.sessionRepository = sessionRepository;
        this.preferencesStore = preferencesStore;
        // Both tables are filled once, here. registerActions can be overridden, and an override
        // runs before the subclass's own field initializers, so it can rely only on its argument.
        registerActions(actionsByMenuId);
        mapMenuTitles(menuIdToItemIds);
    }

    private void mapMenuTitles(final SparseIntArray menuIdToItemTitle) {
        menuIdToItemTitle.put(ViewIds.menuInbox, StringRes.analyticsInbox);
        menuIdToItemTitle.put(ViewIds.menuDealers, StringRes.analyticsDealers);
        menuIdToItemTitle.put(ViewIds.menuSupport, StringRes.analyticsSupport);
        menuIdToItemTitle.put(ViewIds.menuDashboard, StringRes.analyticsDashboard);
        menuIdToItemTitle.put(ViewIds.menuRemoteControl, StringRes.analyticsRemoteControl);
        menuIdToItemTitle.put(ViewIds.menuHistory, StringRes.analyticsHistory);
    }

    /**
     * Combiner for sidebarItemsStream: menu items come first, then qualifying web views, then one
     * EMPTY spacer, with the order counting up across all of them. Groups are looked up with
     * sessionComponent.currentRole(); the role emission only triggers the rebuild. Example: five
     * menu items and web views [A: SIDEBAR, named; B: other type] give orders 0–4 for the menu, 5
     * for A and 6 for the EMPTY item.
     */
    private List<SidebarItem> buildSidebarItems(final UserRole state, final AppInfo appInfo, final Boolean isRemoteControlAvailable) {
        int index = 0;
        final List<SidebarItem> result = new ArrayList<>();
        for (final List<MenuItem> menuGroup : AppConfigLookup.getMenuGroups(appConfig, sessionComponent.currentRole())) {
            for (final MenuItem menuItem : menuGroup) {
                SidebarItem.SidebarItemBuilder itemBuilder = new SidebarItem.SidebarItemBuilder();
                itemBuilder.setType(MenuItemType.BASIC);
                // The id is the menu view id from getItemIconRes, which onMenuItemSelected later
                // matches. The title comes from getItemLabelRes and the icon from getItemTitleRes.
                itemBuilder.setId(getItemIconRes(menuItem));
                itemBuilder.setOrder(index);
                itemBuilder.setTitle(getString2(getItemLabelRes(menuItem, isRemoteControlAvailable)));
                itemBuilder.setIcon(getItemTitleRes(menuItem));
                result.add(itemBuilder.build());
                index++;
            }
        }

        if (appInfo != null && appInfo.getWebViews() != null) {
            for (WebView webView : appInfo.getWebViews()) {
                // A web view qualifies only with a non-null id, type SIDEBAR and a non-empty name.
                if (webView.getId() != null && webView.getWebViewType() != null && webView.getWebViewType() == WebViewType.SIDEBAR && !DisplayUtils2.isEmpty(webView.getName())) {
                    SidebarItem.SidebarItemBuilder itemBuilder = new SidebarItem.SidebarItemBuilder();
                    itemBuilder.setType(MenuItemType.WEB_VIEW);
                    itemBuilder.setOrder(index);
                    itemBuilder.setTitle(webView.getName());
                    itemBuilder.setIcon(DrawableRes.icSidebarWebView);
                    // The description holds the value openWebViewItem opens as an external link.
                    // The image url field holds the web view image url.
                    itemBuilder.setDescription(webView.getUrl());
                    itemBuilder.setImageUrl(WebViewImages.getWebViewImageUrl(webView));
                    result.add(itemBuilder.build());
                    index++;
                }
            }

            // The spacer depends on the raw list size, not on how many entries passed the filter.
            // A list with no SIDEBAR entries still ends in one EMPTY item; a null list adds none.
            if (appInfo.getWebViews().size() != 0) {
                SidebarItem.SidebarItemBuilder itemBuilder = new SidebarItem.SidebarItemBuilder();
                itemBuilder.setType(MenuItemType.EMPTY);
                itemBuilder.setOrder(index);
                result.add(itemBuilder.build());
            }
        }

        return result;
    }

    private void showRegistrationDialog() {
        AuthNavigator.startSplash(getActivity());
    }

    /**
     * Returns true only when a screen was opened. Logging and navigation are independent:
     * menuHistory is logged but returns false, while menuSettings opens settings without a log
     * event.
     */
    protected boolean onMenuItemSelected(final android.view.MenuItem item) {
        final int index = menuIdToItemIds.indexOfKey(item.getItemId());
        if (index >= 0) {
            analytics.logEvent(StringRes.selectSideBarMenuItem, new AnalyticsEvent(StringRes.menuItemParam, menuIdToItemIds.get(item.getItemId())));
        }
        if (actionsByMenuId.containsKey(item.getItemId())) {
            ScreenStruct screen = actionsByMenuId.get(item.getItemId()).get();
            actionDispatcher.replaceWith(screen);
            return true;
        }
        return false;
    }

    /**
     * Opens the item's description, which buildSidebarItems fills with the web view url, as an
     * external link. It returns false for an empty description so the caller can react.
     */
    public boolean openWebViewItem(final SidebarItem sidebarItem) {
        if (!DisplayUtils2.isEmpty(sidebarItem.getDescription())) {
            actionDispatcher.openExternalLink(getContext(), sidebarItem.getDescription());
            return true;
        }
        return false;
    }

    /**
     * Maps a menu item to the drawable used as its sidebar icon; any item not listed gets 0.
     */
    protected int getItemTitleRes(final MenuItem menuItem) {
        switch (menuItem) {
            case DEALERS:
                return DrawableRes.icSidebarDealers;
            case SUPPORT:
                return DrawableRes.icSidebarSupport;
            case INBOX:
                return DrawableRes.icSidebarInbox;
            case REMOTE_CONTROL:
                return DrawableRes.icSidebarRemoteControl;
            case DASHBOARD:
                return DrawableRes.icSidebarDashboard;
            case HISTORY:
                return DrawableRes.icSidebarHistory;
            case SETTINGS:
                return DrawableRes.icSidebarSettings;
            default:
                return 0;
        }
    }

    /**
     * Maps a menu item to its menu view id, which becomes the sidebar item id and the key into
     * both lookup tables; any item not listed gets 0.
     */
    protected int getItemIconRes(final MenuItem menuItem) {
        switch (menuItem) {
            case DEALERS:
                return ViewIds.menuDealers;
            case SUPPORT:
                return ViewIds.menuSupport;
            case INBOX:
                return ViewIds.menuInbox;
            case REMOTE_CONTROL:
                return ViewIds.menuRemoteControl;
            case DASHBOARD:
                return ViewIds.menuDashboard;
            case HISTORY:
                return ViewIds.menuHistory;
            case SETTINGS:
                return ViewIds.menuSettings;
            default:
                return 0;
        }
    }

    /**
     * Rebuilds the list whenever the role, the app info or the remote control flag changes. The
     * role subject starts at UNKNOWN, but appInfoSubject has no default, so nothing is emitted
     * until app info arrives. distinctUntilChanged compares the whole calculated value before
     * first is taken, so a change elsewhere in that value re-emits the same flag.
     */
    protected io.reactivex.Observable<List<SidebarItem>> sidebarItemsStream() {
        return io.reactivex.Observable.combineLatest(
                getVehicleStateSubject(),
                appInfoSubject,
                sessionRepository.observeCalculated().distinctUntilChanged().map(setup -> setup.first),
                this::buildSidebarItems
        );
    }

    /**
     * Only DEALERS depends on the flag, switching to the alternative label when remote control is
     * available.
     */
    protected int getItemLabelRes(final MenuItem menuItem, final boolean isRemoteControlAvailable) {
        switch (menuItem) {
            case DEALERS:
                return isRemoteControlAvailable ? StringRes.sidebarDealersAlternative : StringRes.sidebarDealers;
            case SUPPORT:
                return StringRes.sidebarSupport;
            case INBOX:
                return StringRes.sidebarInbox;
            case REMOTE_CONTROL:
                return StringRes.sidebarRemoteControl;
            case DASHBOARD:
                return StringRes.sidebarDashboard;
            case HISTORY:
                return StringRes.sidebarHistory;
            case SETTINGS:
                return StringRes.sidebarSettings;
            default:
                return 0;
        }
    }

    /**
     * hide() gives callers an Observable they cannot cast back to the subject, so they can listen
     * but not emit.
     */
    public io.reactivex.Observable<Object> getRefreshStream() {
        return refreshSubject.hide();
    }

    /**
     * Forwards the inbox repository's unread count unchanged.
     */
    public io.reactivex.Observable<Integer> getNetworkStream() {
        return inboxRepository.observeUnreadCount();
    }

    /**
     * Returns the subject itself rather than a hidden view, so callers can push role values that
     * feed sidebarItemsStream, getButtonEnabledStream and onAddCarClicked.
     */
    public io.reactivex.subjects.BehaviorSubject<UserRole> getVehicleStateSubject() {
        return vehicleStateSubject;
    }

    public io.reactivex.Observable<UserVehicle> getVehicleStream() {
        return vehicleSubject.hide();
    }

    /**
     * Only inbox, dealers, support and settings get actions. ServiceLocator.MAIN is read once
     * here, while its screen methods run at click time.
     */
    protected void registerActions(final Map<Integer, ValueSupplier<ScreenStruct>> actions) {
        actions.put(ViewIds.menuInbox, ServiceLocator.MAIN::inbox);
        actions.put(ViewIds.menuDealers, ServiceLocator.MAIN::dealers);
        actions.put(ViewIds.menuSupport, ServiceLocator.MAIN::help);
        actions.put(ViewIds.menuSettings, ServiceLocator.MAIN::settings);
    }

    /**
     * Waits until all six subjects hold a value. The 200 ms debounce then passes a value only
     * after 200 ms of quiet, so a burst of state changes collapses into one isAccessAllowed check
     * on the last combination.
     */
    public io.reactivex.Observable<Boolean> getButtonEnabledStream() {
        return io.reactivex.Observable.combineLatest(
                vehicleStateSubject,
                vehicleAccessTypeSubject,
                proofOfOwnershipStatusSubject,
                menuVisibleSubject,
                networkAvailableSubject,
                loadingSubject2,
                AccessStateCombiner.INSTANCE
        ).debounce(200L, TimeUnit.MILLISECONDS)
                .map(AccessPolicy::isAccessAllowed);
    }

    /**
     * True only when the access type is MASTER and either membership is EXPIRED, ABSENT or
     * PROLONGATION or ownership proof is EXPIRED or REQUESTED. Example: MASTER with ABSENT gives
     * true, and the same states with any other access type give false. Nothing is emitted until
     * all three subjects have values.
     */
    public io.reactivex.Observable<Boolean> getMasterAccessStream() {
        return io.reactivex.Observable.combineLatest(
                proofOfOwnershipStatusSubject,
                membershipStateSubject,
                vehicleAccessTypeSubject,
                (proofOfOwnershipStatus, membershipState, accessType) -> (membershipState == MembershipState.EXPIRED
                        || membershipState == MembershipState.ABSENT
                        || membershipState == MembershipState.PROLONGATION
                        || proofOfOwnershipStatus == ProofOfOwnershipUserStatus.EXPIRED
                        || proofOfOwnershipStatus == ProofOfOwnershipUserStatus.REQUESTED) && accessType == VehicleAccessType.MASTER
        );
    }

    public void openInbox() {
        actionDispatcher.replaceWith(ServiceLocator.MAIN.inbox());
    }

    public void openDashboard() {
        actionDispatcher.replaceWith(ServiceLocator.MAIN.dashboard());
    }

    /**
     * Registered users with no vehicle (UserVehicle.NULL) go to car connection with
     * ADD_OR_CONNECT, and registered users with a vehicle open that vehicle's screen. Anyone else
     * has the session reset and is then sent to the splash flow.
     */
    public void onAddCarClicked() {
        final UserRole vehicleState = vehicleStateSubject.getValue();
        final UserVehicle vehicle = vehicleSubject.getValue();
        if (vehicleState.isRegistered()) {
            if (vehicle.isNull()) {
                actionDispatcher.navigateTo(ServiceLocator.carsConnectionScreens.createRootScreen(new CarConnectionInitArgs(ConnectOption.ADD_OR_CONNECT)));
            } else {
                actionDispatcher.replaceWith(ServiceLocator.MAIN.vehicle(vehicle));
            }
        } else {
            // ignoreElement drops the reset's result, so only completion triggers
            // showRegistrationDialog, and an error skips it. addDisposable hands the subscription
            // to the base view model.
            addDisposable(sessionComponent.reset()
                    .ignoreElement()
                    .subscribe(this::showRegistrationDialog));
        }
    }
}
