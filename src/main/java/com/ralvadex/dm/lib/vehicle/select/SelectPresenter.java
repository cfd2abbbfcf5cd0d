/*
 * Turns vehicle-selection user actions into Navigator calls. Most of its methods navigate by the
 * string keys that SelectFlow registers. SelectPresenterFactory supplies the constructor arguments
 * from the Toothpick scope, and only the navigator is stored.
 */
package com.ralvadex.dm.lib.vehicle.select;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;

public class SelectPresenter {

    private final Navigator navigator;

    public SelectPresenter(VehicleEditViewModel viewModel, Navigator navigator) {
        this.navigator = navigator;
    }

    public void openModelSelect() {
        navigator.navigateTo("SCREEN_MODEL_SELECT");
    }

    public void saveVehicle() {
        // backTo is called with a null key before the save screen is opened, so the save screen
        // lands on whatever stack backTo leaves behind.
        navigator.backTo(null);
        navigator.navigateTo("SCREEN_VEHICLE_SAVE");
    }

    public void goBack() {
        navigator.goBack();
    }

    public void openBrandSelect() {
        navigator.navigateTo("SCREEN_BRAND_SELECT");
    }

    public void openModelSelectScreen() {
        navigator.navigateTo("SCREEN_MODEL_SELECT");
    }

    public void showVehicleSave(boolean highlightMileage) {
        // Unlike the other methods, this replaces the current screen instead of pushing onto it.
        // The target is a ScreenStruct from vehicleSaveIntent on the object held in
        // ServiceLocator.dealerSearchHolder, and it carries the mileage flag.
        navigator.replaceWith(ServiceLocator.dealerSearchHolder.vehicleSaveIntent(highlightMileage));
    }
}
