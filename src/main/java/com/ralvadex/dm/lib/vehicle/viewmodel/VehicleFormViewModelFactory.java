/*
 * Toothpick factory that resolves the eight dependencies of VehicleFormViewModel from the given
 * scope and constructs a new instance on each createInstance call. It declares no scope or
 * singleton annotation.
 */
package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleFormViewModelFactory implements Factory<VehicleFormViewModel> {
  @Override
  public VehicleFormViewModel createInstance(Scope container) {
    // The result is the container itself and is discarded, so all lookups use the container
    // directly.
    getTargetScope(container);
    VehicleEditViewModel repository = container.getInstance(VehicleEditViewModel.class);
    SelectPresenter router = container.getInstance(SelectPresenter.class);
    UploadPresenter dataSource = container.getInstance(UploadPresenter.class);
    UnitsConverter mileageFormatter = container.getInstance(UnitsConverter.class);
    ValueFormatter valueFormatter = container.getInstance(ValueFormatter.class);
    StringProvider strings = container.getInstance(StringProvider.class);
    ApplicationRepositoryRx rx = container.getInstance(ApplicationRepositoryRx.class);
    TokenProvider vehicleStore = container.getInstance(TokenProvider.class);
    // Arguments follow the constructor's order, where the repository comes before the router,
    // unlike the other factories. The application repository is used only inside the constructor
    // to read the profile flag.
    return new VehicleFormViewModel(repository, router, dataSource, mileageFormatter, valueFormatter, strings, rx, vehicleStore);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
