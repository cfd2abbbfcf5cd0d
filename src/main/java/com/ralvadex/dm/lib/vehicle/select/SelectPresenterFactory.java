/*
 * A Toothpick factory that builds a SelectPresenter through its constructor, passing both
 * arguments it resolves from the container scope. Neither annotation check is true, so a new
 * presenter is made each time.
 */
package com.ralvadex.dm.lib.vehicle.select;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectPresenterFactory implements Factory<SelectPresenter>  {
    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public Scope getTargetScope(Scope container) {
        return container;
    }

    @Override public SelectPresenter createInstance(Scope container) {
        this.getTargetScope(container);
        VehicleEditViewModel viewModel = container.getInstance(VehicleEditViewModel.class);
        // The Navigator comes from the same scope, so the presenter drives whichever navigator
        // that scope binds.
        Navigator navigator = container.getInstance(Navigator.class);

        return new SelectPresenter(viewModel, navigator);
    }
}
