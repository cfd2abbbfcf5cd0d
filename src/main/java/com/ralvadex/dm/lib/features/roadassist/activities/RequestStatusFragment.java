/*
 * Hosts the road assistance status screen: a toolbar and a data container whose content is a child
 * fragment chosen by the current view mode. When the view is created, it maps each view mode to a
 * fragment-provider key and starts loading home data. It also subscribes on the main thread to the
 * view model's vehicle status, load state, view-mode snapshot, error and refresh streams. Each
 * snapshot swaps in the child fragment that the flow module provides for that mode's key, and the
 * connecting mode also triggers device-info polling. Polling starts in onResume, the location
 * subscription is dropped in onPause, and the view model's subscriptions are disposed in
 * onDestroy.
 */
package com.ralvadex.dm.lib.features.roadassist.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.ScreenProvider;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.commons.dialogs.ErrorDialog;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.DataContainer;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.assistance.HomeViewModel;
import com.ralvadex.dm.lib.roadassist.model.ViewMode;
import com.ralvadex.dm.lib.w.x.rsa.RsaFlowModule;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import toothpick.config.Module;

public class RequestStatusFragment extends BaseFragment2 {
    // Key of the screen provider shown for each view mode
    private final Map<ViewMode, String> stateKeys = new HashMap<>();
    private DataContainer dataContainer;
    /**
     * Set by RequestStatusFragmentInjector; every stream, polling call and subscription cleanup in
     * this fragment goes through it.
     */
    HomeViewModel presenter;
    /**
     * Set by RequestStatusFragmentInjector; its fragment providers are looked up with the keys in
     * stateKeys to build the child fragment.
     */
    RsaFlowModule screenRouter;
    private Toolbar toolbar;

    /**
     * Completing loadHomeData marks the container READY; later load-state changes arrive through
     * observeUiEvents.
     */
    private void onDataLoaded() {
        applyDataState(LoadState.READY);
    }

    /**
     * Inside the main screen the navigation icon opens the drawer; in any other host activity it
     * acts as the back button.
     */
    private void onNavigationClick(View v) {
        if (getActivity() instanceof MainScreenActivity) {
            ((MainScreenActivity) getActivity()).openDrawer();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * Runs through doOnNext before showFragmentForState for the same emission, so device-info
     * polling starts as the connecting fragment is swapped in.
     */
    private void onViewModeChanged(ViewMode viewMode) {
        if (viewMode == ViewMode.CONNECTING) {
            this.presenter.pollDeviceInfo();
        }
    }

    /**
     * Errors are only logged, so a failed load never sets READY and the container keeps whatever
     * state it had.
     */
    protected void subscribeToRetry() {
        addDisposables(this.presenter.loadHomeData().subscribe(() -> onDataLoaded(), Timber::e));
    }

    protected void showFragmentForState(ViewMode viewMode) {
        // The lookup has two steps: view mode to key through stateKeys, then key to provider
        // through the flow module. For example, MAP resolves to KEY_RSA_MAP and then to that
        // provider's new fragment. Only the six modes put in onViewCreated have keys.
        BaseFragment fragment = this.screenRouter.getFragmentProviders().get(this.stateKeys.get(viewMode)).createFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes the child fragment the container currently holds, so only one state
        // fragment is shown at a time.
        transaction.replace(ViewIds.data_container, fragment);
        transaction.commit();
    }

    protected void applyDataState(LoadState state) {
        this.dataContainer.setDataState(state);
    }

    void applyToolbarState(VehicleIcon state) {
        ToolbarStyler.apply(this.toolbar, state);
    }

    /**
     * Every error from observeErrors produces the same generic body text in an error dialog,
     * whatever the throwable is.
     */
    protected void showError(Throwable error) {
        ButtonDialog.Builder builder = new ErrorDialog.Builder(getContext());
        builder.setBodyText(getString(StringRes.error_generic));
        builder.show();
    }

    /**
     * Called for each observeRefresh emission; only the arrival matters, and it opens an
     * informational dialog with an icon, tinted background, title and OK button.
     */
    public void showErrorDialog(Object o) {
        ButtonDialog.Builder b = new ButtonDialog.Builder(getContext());
        b.setIcon(getContext().getDrawable(DrawableRes.dialog_icon));
        b.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.dialog_icon_color));
        b.setTitle(getString(StringRes.dialog_title));
        b.setPositiveTextRes(StringRes.ok);
        b.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_request_status, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's subscriptions are disposed only when the fragment itself is destroyed,
        // not when its view is.
        this.presenter.disposeSubscriptions();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the location subscription stops while paused; onResume restarts polling.
        this.presenter.disposeLocationSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.startPolling();
    }

    @Override
    protected Integer getMenuResId() {
        return StringRes.screen_road_assistance;
    }

    @Override
    public String getScreenName() {
        return ServiceLocator.mainScreens.roadAssist;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are cached before the subscriptions below, because those callbacks may fire
        // right away and use them.
        this.dataContainer = (DataContainer) view.findViewById(ViewIds.data_container);
        this.toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        this.toolbar.setTitle(getString(StringRes.road_assistance_title));
        this.toolbar.setNavigationIcon(DrawableRes.ic_back);
        this.toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        // The mode-to-key map must be filled before the snapshot subscription below, since a
        // snapshot may arrive immediately and showFragmentForState reads the map.
        this.stateKeys.put(ViewMode.MAP_LIST, ServiceLocator.inventoryHolder.KEY_RSA_MAP_LIST);
        this.stateKeys.put(ViewMode.MAP, ServiceLocator.inventoryHolder.KEY_RSA_MAP);
        this.stateKeys.put(ViewMode.LIST, ServiceLocator.inventoryHolder.KEY_RSA_LIST);
        this.stateKeys.put(ViewMode.CONNECTING, ServiceLocator.inventoryHolder.KEY_RSA_CONNECTING);
        this.stateKeys.put(ViewMode.MEMBERSHIP_EXPIRED, ServiceLocator.inventoryHolder.KEY_RSA_MEMBERSHIP_EXPIRED);
        this.stateKeys.put(ViewMode.PROVE_OF_OWNERSHIP, ServiceLocator.inventoryHolder.KEY_RSA_PROVE_OF_OWNERSHIP);
        subscribeToRetry();
        // Each stream is moved to the Android main thread because its callback touches views or
        // fragment transactions. Each logs errors with Timber, and an error ends that stream's
        // subscription.
        addDisposables(this.presenter.observeVehicleStatus().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::applyToolbarState, Timber::e), this.presenter.observeUiEvents().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::applyDataState, Timber::e), this.presenter.observeSnapshot().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(viewMode -> onViewModeChanged(viewMode)).subscribe(this::showFragmentForState, Timber::e), this.presenter.observeErrors().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showError, Timber::e), this.presenter.observeRefresh().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showErrorDialog, Timber::e));
        // The view model's own subscriptions are added to this fragment's disposables as well.
        addDisposables(this.presenter.getSubscriptions());
        // Reported only on first creation, not after state restore
        if (savedInstanceState == null) {
            this.analytics.logEvent(StringRes.event_road_assistance_opened);
        }
    }

    @Override
    public Module createScope() {
        // Builds the scope module for the host activity through a roadAssistPresenter binding that
        // shares its name with the one RequestSentActivity uses in createCallbacks.
        return getActivityComponent().roadAssistPresenter(getHostActivity());
    }
}
