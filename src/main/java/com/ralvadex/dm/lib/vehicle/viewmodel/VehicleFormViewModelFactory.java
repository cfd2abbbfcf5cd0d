package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import n.a;
import n.f_2;

/**
 * Builds VehicleFormViewModel from eight container dependencies.
 */
public final class VehicleFormViewModelFactory implements a<VehicleFormViewModel> {
  @Override
  public VehicleFormViewModel b(f_2 container) {
    d(container);
    VehicleEditViewModel repository = container.a(VehicleEditViewModel.class);
    SelectPresenter router = container.a(SelectPresenter.class);
    UploadPresenter dataSource = container.a(UploadPresenter.class);
    UnitsConverter mileageFormatter = container.a(UnitsConverter.class);
    ValueFormatter resourceProvider = container.a(ValueFormatter.class);
    StringProvider strings = container.a(StringProvider.class);
    ApplicationRepositoryRx rx = container.a(ApplicationRepositoryRx.class);
    TokenProvider vehicleStore = container.a(TokenProvider.class);
    return new VehicleFormViewModel(repository, router, dataSource, mileageFormatter, resourceProvider, strings, rx, vehicleStore);
  }

  /**
   * Both flags return false for this factory.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
