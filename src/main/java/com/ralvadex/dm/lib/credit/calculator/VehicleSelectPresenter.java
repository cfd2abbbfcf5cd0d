/*
 * Vehicle-picking step of the credit flow, built on VehiclePickerBase. It holds no data itself:
 * the list comes from the CreditCalculatorPresenter controller's brand fetch, and the subtitle
 * comes from the brand in the controller's record. A tap on an item is reported to analytics and
 * then passed to the controller as the chosen vehicle. Closing the screen logs a closed event and
 * stops the controller. Each construction logs one shown event.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.melvitec.sdk.model.CatalogVehicle;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;

import io.reactivex.Observable;

import java.util.List;

public class VehicleSelectPresenter extends VehiclePickerBase {

    private final Analytics analytics;
    private final CreditCalculatorPresenter controller;

    public VehicleSelectPresenter(BaseActivity activity, UserSessionManager sessionHolder, CreditCalculatorPresenter controller, CurrencyFormatter currencyFormatter, Analytics analytics) {
        super(activity, sessionHolder, currencyFormatter);

        this.analytics = analytics;
        this.controller = controller;
        // Tracked in the constructor, so an event is sent for every instance created, not each
        // time the screen is displayed.
        this.analytics.trackEvent(StringRes.CREDIT_VEHICLE_SHOWN);
    }

    @Override
    public NavigableViewModel.NavigationAction getBackAction() {
        return NavigableViewModel.NavigationAction.BACK;
    }

    @Override
    public Integer getTitleResId() {
        return StringRes.CREDIT_VEHICLE_TITLE;
    }

    /**
     * Sends the closed event and stops the controller.
     */
    @Override
    public void onNavigationClick() {
        analytics.trackEvent(StringRes.CREDIT_VEHICLE_CLOSED);

        // Stopping the controller ends the whole calculator flow, not just this step.
        controller.onStop();
    };

    @Override
    public Observable<List<CatalogVehicle>> itemsStream() {
        // Returns the controller's stream unchanged; filtering and errors are the controller's.
        return controller.fetchVehiclesForBrand();
    }

    @Override
    public String getSubtitle() {
        // The brand must already be set in the controller's record before this screen asks for its
        // subtitle.
        return controller.getRecord().getBrand().getName();
    }

    @Override
    public void onItemClick(CatalogVehicle vehicle) {
        analytics.trackEvent(StringRes.CREDIT_VEHICLE_SELECTED);
        // The event is sent before the controller handles the vehicle, so it is logged even if
        // that handling fails.
        controller.onVehicleSelected(vehicle);
    }
}
