/*
 * Loads the brand list for the selection screen and reports progress as a LoadState stream that
 * starts at BLANK. Loaded brands go into an ObservableList the view watches. Choosing a brand
 * stores it in the shared vehicle edit state and then asks the presenter for the model selection
 * screen.
 */
package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.model.Brand;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.List;

public class BrandViewModel extends BaseViewModel {

  private final VehicleEditViewModel repository;
  private final SelectPresenter navigator;

  private final BehaviorSubject<LoadState> state;
  private final ObservableList<Brand> brands;

  BrandViewModel(SelectPresenter navigator, VehicleEditViewModel repository) {
    state = BehaviorSubject.createDefault(LoadState.BLANK);
    brands = new ObservableList<>();

    this.repository = repository;
    this.navigator = navigator;
  }

  public Observable<LoadState> getState() {
    return state;
  }

  public ObservableList<Brand> getBrands() {
    return brands;
  }

  /**
   * The side-effect operators publish the states: LOADING on subscribe, READY just before the list
   * is replaced, and ERROR before the error is logged. Results arrive on the Android main thread.
   */
  public void loadBrands() {
    track(repository.fetchBrands()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoading)
        .doOnSuccess(this::showLoaded)
        .doOnError(this::showError)
        .subscribe(brands::setItems, timber.log.Timber::e));
  }

  public void selectBrand(Brand brand) {
    repository.setSelectedBrand(brand);
    navigator.openModelSelect();
  }

  private void showLoading(Disposable disposable) {
    state.onNext(LoadState.LOADING);
  }

  private void showLoaded(List<Brand> brands) {
    state.onNext(LoadState.READY);
  }

  private void showError(Throwable throwable) {
    state.onNext(LoadState.ERROR);
  }
}
