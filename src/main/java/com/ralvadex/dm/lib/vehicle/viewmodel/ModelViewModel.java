/*
 * Drives the model selection screen. It loads models into an ObservableList and reports LoadState
 * progress starting at BLANK. After a model is picked, it fetches integers from the shared vehicle
 * edit state and pushes them out as ModelIdList events. A year chosen from those values is stored
 * and triggers the presenter's saveVehicle step.
 */
package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.model.Model;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

import java.util.List;

public class ModelViewModel extends BaseViewModel {
  private final VehicleEditViewModel repository;
  private final SelectPresenter navigator;

  private final BehaviorSubject<LoadState> state;
  private final ObservableList<Model> models;
  /**
   * PublishSubject does not replay, so only views subscribed at the moment of emission receive a
   * list.
   */
  private final PublishSubject<ModelIdList> modelIds;

  ModelViewModel(SelectPresenter navigator, VehicleEditViewModel repository) {
    state = BehaviorSubject.createDefault(LoadState.BLANK);
    modelIds = PublishSubject.create();

    models = new ObservableList<>();

    this.repository = repository;
    this.navigator = navigator;
  }

  public Observable<LoadState> getState() {
    return state;
  }

  public ObservableList<Model> getModels() {
    return models;
  }

  public Observable<ModelIdList> getModelIds() {
    return modelIds.hide();
  }

  public void loadModels() {
    // The fetch runs on the IO scheduler and results come back on the main thread. There LOADING,
    // READY or ERROR is published before the list update or the error log.
    track(repository.fetchModels()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoading)
        .doOnSuccess(this::showLoaded)
        .doOnError(this::showError)
        .subscribe(this::publishModels, timber.log.Timber::e));
  }

  public void selectModel(Model model) {
    repository.setSelectedModel(model);
    // No scheduler is set here, so the event is emitted on whatever thread fetchYears delivers on.
    track(repository.fetchYears()
        .map(ModelIdList::new)
        .subscribe(modelIds::onNext, timber.log.Timber::e));
  }

  protected void publishModels(List<Model> list) {
    models.setItems(list);
  }

  private void showLoading(Disposable disposable) {
    state.onNext(LoadState.LOADING);
  }

  private void showLoaded(List<Model> models) {
    state.onNext(LoadState.READY);
  }

  private void showError(Throwable throwable) {
    state.onNext(LoadState.ERROR);
  }

  public void setYear(Integer year) {
    repository.setYear(year);
    navigator.saveVehicle();
  }
}
