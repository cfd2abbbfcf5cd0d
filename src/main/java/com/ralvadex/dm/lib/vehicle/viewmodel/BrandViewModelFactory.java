package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import n.a;
import n.f_2;

/**
 * Builds BrandViewModel from the container, using its SelectPresenter and VehicleEditViewModel.
 */
public final class BrandViewModelFactory implements a<BrandViewModel> {
  @Override
  public BrandViewModel b(f_2 container) {
    d(container);
    SelectPresenter navigator = container.a(SelectPresenter.class);
    VehicleEditViewModel repository = container.a(VehicleEditViewModel.class);
    return new BrandViewModel(navigator, repository);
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
