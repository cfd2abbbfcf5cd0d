package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.rx.ObservableList;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import g.a.b0.c_2;
import g.a.j0.a;
import g.a.o;

import java.util.List;

/**
 * Loads the brand list and reports the load progress as a LoadState, starting at BLANK.
 */
public class BrandViewModel extends BaseViewModel {

  private final VehicleEditViewModel repository;
  private final SelectPresenter navigator;

  private final a<LoadState> state;
  private final ObservableList<Brand> brands;

  BrandViewModel(SelectPresenter navigator, VehicleEditViewModel repository) {
    state = a.V0(LoadState.BLANK);
    brands = new ObservableList<>();

    this.repository = repository;
    this.navigator = navigator;
  }

  public o<LoadState> getState() {
    return state;
  }

  public ObservableList<Brand> getBrands() {
    return brands;
  }

  public void loadBrands() {
    track(repository.fetchBrands()
        .B(g.a.a0.c.a.a())
        .n(this::showLoading)
        .o(this::showLoaded)
        .l(this::showError)
        .L(brands::setItems, m.a.a::e));
  }

  /**
   * The choice is stored before navigating, so the model screen sees the brand.
   */
  public void selectBrand(Brand brand) {
    repository.setSelectedBrand(brand);
    navigator.openModelSelect();
  }

  private void showLoading(c_2 disposable) {
    state.e(LoadState.LOADING);
  }

  private void showLoaded(List<Brand> brands) {
    state.e(LoadState.READY);
  }

  private void showError(Throwable throwable) {
    state.e(LoadState.ERROR);
  }
}
