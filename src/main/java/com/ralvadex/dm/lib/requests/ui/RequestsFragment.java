/*
 * Screen showing the user's requests from the fragment_requests layout. The toolbar is hidden
 * while the view model reports EMPTY and shown otherwise, and each change is also reported to
 * analytics. Add-car actions open the car connection flow for a result, and the back button
 * forwards to the host activity. The three package-private fields have no initializers and are
 * read from onViewCreated on, so they must be set before the view is created.
 */
package com.ralvadex.dm.lib.requests.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.connection.vehicleform.ConnectOption;
import com.ralvadex.dm.lib.features.cars.connection.ui.init.CarConnectionInitArgs;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.presenters.VehicleListPresenter;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.ui.fragments.ToolbarFragment;

public class RequestsFragment extends ToolbarFragment {
    VehicleListPresenter viewModel;
    Navigator screenNavigator;
    AppConfig appConfig;
    /**
     * Performs the same navigation as onAddCarClick, with the same ADD_AND_CHOOSE option and
     * request code 560, and always returns false.
     */
    private boolean onAddCarMenuClick(MenuItem item) {
        screenNavigator.navigateForResult(
                ServiceLocator.carsConnectionScreens.createRootScreen(new CarConnectionInitArgs(ConnectOption.ADD_AND_CHOOSE)),
                560);
        return false;
    }

    private void onAddCarClick(View view) {
        screenNavigator.navigateForResult(
                ServiceLocator.carsConnectionScreens.createRootScreen(new CarConnectionInitArgs(ConnectOption.ADD_AND_CHOOSE)),
                560);
    }

    private void onBackClick(View view) {
        getHostActivity().onBackPressed();
    }

    /**
     * EMPTY hides the toolbar and reports the header resource to analytics. Every other state
     * reports the subtitle resource and makes the toolbar visible again.
     */
    protected void onLoadingStateChanged(LoadState state) {
        if (state == LoadState.EMPTY) {
            toolbar.setVisibility(View.GONE);
            analytics.navigate(requireActivity(), viewModel.getHeaderRes(), getClass());
        } else {
            analytics.navigate(requireActivity(), viewModel.getSubtitleRes(), getClass());
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_requests, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // The toolbar menu and its add-car item appear only when isAnalyticsEnabled returns true
         // for appConfig. The add-car button in the layout is wired in every case.
         if(AppConfigLookup.isAnalyticsEnabled(appConfig)) {
             toolbar.inflateMenu(DealerPopupTitles.requests_toolbar);
             toolbar.getMenu().findItem(ViewIds.add_car_item)
                     .setOnMenuItemClickListener(this::onAddCarMenuClick);
         }
        // The layout must contain add_car_button and back_button; otherwise findViewById returns
        // null and setting the listener throws.
        view.findViewById(ViewIds.add_car_button).setOnClickListener(this::onAddCarClick);
        view.findViewById(ViewIds.back_button).setOnClickListener(this::onBackClick);
        // State changes are delivered on the Android main thread because the handler changes
        // toolbar visibility. Errors are logged through Timber, and the subscription is handed to
        // addDisposables.
        addDisposables(viewModel.viewState.asObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoadingStateChanged, timber.log.Timber::e));
    }

    @Override
    protected NavigableViewModel createPresenter() {
        return viewModel;
    }
}
