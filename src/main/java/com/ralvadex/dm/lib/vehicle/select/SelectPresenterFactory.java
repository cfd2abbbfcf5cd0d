package com.ralvadex.dm.lib.vehicle.select;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;

import n.a;
import n.f_2;

/**
 * Creates a SelectPresenter per call from the container's view model and navigator; nothing is
 * cached here.
 */
public final class SelectPresenterFactory implements a<SelectPresenter>  {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override public f_2 d(f_2 container) {
        return container;
    }

    /**
     * The view model is resolved and passed but SelectPresenter keeps only the navigator.
     */
    @Override public SelectPresenter b(f_2 container) {
        this.d(container);
        VehicleEditViewModel viewModel = container.a(VehicleEditViewModel.class);
        Navigator navigator = container.a(Navigator.class);

        return new SelectPresenter(viewModel, navigator);
    }
}
