/*
 * Toothpick factory that builds a BrandViewModel from the SelectPresenter and VehicleEditViewModel
 * found in the given scope. It declares no scope or singleton annotation, and each createInstance
 * call constructs a new view model.
 */
package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class BrandViewModelFactory implements Factory<BrandViewModel> {
  @Override
  public BrandViewModel createInstance(Scope container) {
    // The result is the container itself and is discarded.
    getTargetScope(container);
    SelectPresenter navigator = container.getInstance(SelectPresenter.class);
    VehicleEditViewModel repository = container.getInstance(VehicleEditViewModel.class);
    return new BrandViewModel(navigator, repository);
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
