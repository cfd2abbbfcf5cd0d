package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.model.Model;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.core.rx.ObservableList;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import g.a.b0.c_2;
import g.a.j0.a;
import g.a.j0.b;
import g.a.o;

import java.util.List;

/**
 * Loads the models for the chosen brand, and after a model is picked publishes the year list.
 */
public class ModelViewModel extends BaseViewModel {
  private final VehicleEditViewModel repository;
  private final SelectPresenter navigator;

  private final a<LoadState> state;
  private final ObservableList<Model> models;
  private final b<ModelIdList> modelIds;

  ModelViewModel(SelectPresenter navigator, VehicleEditViewModel repository) {
    state = a.V0(LoadState.BLANK);
    // Year lists go out only to subscribers already present; they are not replayed to later ones.
    modelIds = b.U0();

    models = new ObservableList<>();

    this.repository = repository;
    this.navigator = navigator;
  }

  public o<LoadState> getState() {
    return state;
  }

  public ObservableList<Model> getModels() {
    return models;
  }

  public o<ModelIdList> getModelIds() {
    return modelIds.f0();
  }

  public void loadModels() {
    // The fetch is started on the N scheduler and its results are delivered on the B scheduler.
    track(repository.fetchModels()
        .N(g.a.i0.a.b())
        .B(g.a.a0.c.a.a())
        .n(this::showLoading)
        .o(this::showLoaded)
        .l(this::showError)
        .L(this::publishModels, m.a.a::e));
  }

  /**
   * The model is stored before fetching years, so the year fetch works with this model.
   */
  public void selectModel(Model model) {
    repository.setSelectedModel(model);
    track(repository.fetchYears()
        .y(ModelIdList::new)
        .L(modelIds::e, m.a.a::e));
  }

  protected void publishModels(List<Model> list) {
    models.setItems(list);
  }

  private void showLoading(c_2 disposable) {
    state.e(LoadState.LOADING);
  }

  private void showLoaded(List<Model> models) {
    state.e(LoadState.READY);
  }

  private void showError(Throwable throwable) {
    state.e(LoadState.ERROR);
  }

  /**
   * Picking a year finishes the flow: it is stored and the vehicle is saved.
   */
  public void setYear(Integer year) {
    repository.setYear(year);
    navigator.saveVehicle();
  }
}
