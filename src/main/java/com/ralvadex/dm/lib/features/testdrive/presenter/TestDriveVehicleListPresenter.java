/*
 * Backs the test drive car list. Items come from the controller's loadAvailableCars, a tap hands
 * the car to controller.selectCar, and the back action calls controller.onStop; each user action
 * is logged to analytics first.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.melvitec.sdk.model.CatalogVehicle;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import io.reactivex.Observable;

import java.util.List;

public class TestDriveVehicleListPresenter extends VehiclePickerBase {

    private final TestDrivePresenter2 controller;
    private final Analytics analytics;

    public TestDriveVehicleListPresenter(Analytics analytics, BaseActivity activity, TestDrivePresenter2 controller, CurrencyFormatter formatter, UserSessionManager sessionManager) {
        super(activity, sessionManager, formatter);
        this.analytics = analytics;
        this.controller = controller;
        // The event is tracked in the constructor, so every new presenter records one "cars shown"
        // event.
        this.analytics.trackEvent(StringRes.event_test_drive_cars_shown);
    }

    @Override
    public Observable<List<CatalogVehicle>> itemsStream() {
        return controller.loadAvailableCars();
    }

    @Override
    public void onNavigationClick() {
        analytics.trackEvent(StringRes.event_test_drive_cars_back);
        // Tracking comes before onStop, so the back event is logged before the controller acts.
        controller.onStop();
    }

    @Override
    public NavigableViewModel.NavigationAction getBackAction() {
        return NavigableViewModel.NavigationAction.BACK;
    }

    @Override
    public Integer getTitleResId() {
        return StringRes.title_test_drive_cars;
    }

    @Override
    public String getSubtitle() {
        // Unlike TestDrivePresenter's title, there is no null check here: the record must hold a
        // brand before this screen asks for its subtitle.
        return controller.getRecord().getBrand().getName();
    }

    @Override
    public void onItemClick(CatalogVehicle vehicle) {
        analytics.trackEvent(StringRes.event_test_drive_car_selected);
        // This presenter keeps no selection of its own; the car goes straight to the controller.
        controller.selectCar(vehicle);
    }

}
