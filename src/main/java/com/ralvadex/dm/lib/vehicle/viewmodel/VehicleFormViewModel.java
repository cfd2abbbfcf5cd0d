package com.ralvadex.dm.lib.vehicle.viewmodel;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.TransmissionType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.upload.presenter.UploadPresenter;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.vehicle.edit.viewmodel.VehicleEditViewModel;
import com.ralvadex.dm.lib.vehicle.form.FieldState;
import com.ralvadex.dm.lib.vehicle.select.SelectPresenter;

import g.a.b0.c_2;
import g.a.j0.a;
import g.a.j0.b;
import g.a.o;
import g.a.v;

import java.util.List;

/**
 * Backs the vehicle edit form: maps repository values into FieldStates, relays edits, and runs the
 * save.
 */
public class VehicleFormViewModel extends BaseViewModel {

  private final VehicleEditViewModel repository;
  private final SelectPresenter router;
  private final UploadPresenter dataSource;
  private final UnitsConverter mileageFormatter;
  private final ValueFormatter resourceProvider;
  private final StringProvider strings;
  private final TokenProvider vehicleStore;

  private final a<Boolean> loading;
  private final a<Boolean> processing;
  private final b<ModelIdList> modelIds;
  private final b<TransmissionTypesResult> transmissionTypes;
  private final b<EngineTypesResult> engineTypes;

  /**
   * Holds the unsubscribed fetch, so whoever receives it decides when it runs.
   */
  public static class TransmissionTypesResult {
    public final v<List<TransmissionType>> transmissionTypes;

    TransmissionTypesResult(v<List<TransmissionType>> types) {
      transmissionTypes = types;
    }
  }

  public static class EngineTypesResult {
    public final v<List<EngineType>> engineTypes;

    EngineTypesResult(v<List<EngineType>> types) {
      engineTypes = types;
    }
  }

  VehicleFormViewModel(VehicleEditViewModel repository, SelectPresenter router,
      UploadPresenter dataSource, UnitsConverter mileageFormatter, ValueFormatter resourceProvider,
      StringProvider strings, ApplicationRepositoryRx applicationRepository,
      TokenProvider vehicleStore) {
    loading = a.V0(false);
    processing = a.V0(false);
    modelIds = b.U0();
    transmissionTypes = b.U0();
    engineTypes = b.U0();

    this.repository = repository;
    this.router = router;
    this.dataSource = dataSource;
    this.mileageFormatter = mileageFormatter;
    this.resourceProvider = resourceProvider;
    this.strings = strings;
    this.vehicleStore = vehicleStore;

    // Both subscriptions begin at construction and last as long as the view model.
    track(
        dataSource.getEvents()
            .C0(event -> {
              // Apply the image carried by events with status 2
              if (event.getStatus() == 2) {
                repository.setImage(event.getImage().getImage());
              }
            }, m.a.a::e),
        applicationRepository.getAppInfo(vehicleStore.getToken())
            .y(info -> info.getConfig().getVehicleConfig().isEnabled())
            .B(g.a.a0.c.a.a())
            .L(this::onSaveResult, m.a.a::e)
    );
  }

  private void onSaveStarted(c_2 disposable) {
    loading.e(true);
  }

  private void onSaveFinished() {
    loading.e(false);
  }

  protected void onSaveResult(boolean status) {
    processing.e(status);
  }

  /* Commands */
  public void save() {
    // loading is true from subscription until the save ends; the screen closes only on success.
    track(repository.save()
        .t(this::onSaveStarted)
        .o(this::onSaveFinished)
        .F(router::goBack, m.a.a::e));
  }

  public void setYear(Integer year) {
    repository.setYear(year);
  }

  public void setTrim(String text) {
    repository.setTrim(text);
  }

  /**
   * Despite its name, this stores the VIN.
   */
  public void setDoorsText(String text) {
    repository.setVin(text);
  }

  public void loadTransmissionTypes() {
    transmissionTypes.e(new TransmissionTypesResult(repository.fetchTransmissionTypes()));
  }

  public void setTransmission(TransmissionType type) {
    repository.setTransmissionType(type);
  }

  public void loadEngineTypes() {
    engineTypes.e(new EngineTypesResult(repository.fetchEngineTypes()));
  }

  public void selectEngineType(EngineType type) {
    repository.setEngineType(type);
  }

  public void setMileage(String value) {
    // Text that isn't a whole number, including empty text, clears the mileage to null.
    Integer mileage = null;

    try {
      // Typed value is converted with milesToKm and rounded; the repository holds the converted
      // figure.
      mileage =
          Math.round(mileageFormatter.milesToKm(Integer.parseInt(value)).floatValue());
    } catch (NumberFormatException e) {
    }

    repository.setMileage(mileage);
  }

  /**
   * Stores the registration number.
   */
  public void setNotes(String text) {
    repository.setRegistrationNumber(text);
  }

  public void openBrandSelect() {
    router.openBrandSelect();
  }

  public void clearBrand() {
    // Clearing the brand goes to the model-select screen without fetching.
    repository.setSelectedBrand(null);
    router.openModelSelectScreen();
  }

  public void clearModel() {
    repository.setSelectedModel(null);
    track(repository.fetchYears()
        .y(ModelIdList::new)
        .L(modelIds::e, m.a.a::e));
  }

  public void refreshCatalog(Object view) {
    dataSource.openImageSelector();
  }

  /* Fields */
  public o<Boolean> getLoading() {
    return loading.f0();
  }

  public o<Boolean> getProcessing() {
    // Exposed without f0, unlike loading.
    return processing;
  }

  public o<Boolean> getCanSave() {
    return repository.isValid();
  }

  public o<ImageInfo> getImage() {
    // Null images are dropped, so a cleared image leaves the last one on screen.
    return repository.observeImage()
        .S(fieldValue -> fieldValue.value != null)
        .k0(fieldValue -> fieldValue.value);
  }

  public o<FieldState> getBrandField() {
    return repository.observeBrand()
        .k0(this::toBrandField);
  }

  public o<FieldState> getModelField() {
    return repository.observeModel()
        .k0(this::toModelField);
  }

  /**
   * Shows the year.
   */
  public o<FieldState> getColorField() {
    return repository.observeYear()
        .k0(this::toColorField);
  }

  /**
   * Shows the trim.
   */
  public o<FieldState> getSeatsField() {
    return repository.observeTrim()
        .k0(this::toSeatsField);
  }

  /**
   * Shows the VIN.
   */
  public o<FieldState> getPlateField() {
    return repository.observeVin()
        .k0(this::toPlateField);
  }

  public o<FieldState> getGearboxField() {
    return repository.observeTransmissionType()
        .k0(this::toGearboxField);
  }

  public o<FieldState> getEngineField() {
    return repository.observeEngineType()
        .k0(this::toEngineField);
  }

  /**
   * Shows the registration number.
   */
  public o<FieldState> getTrimField() {
    return repository.observeRegistrationNumber()
        .k0(this::toTrimField);
  }

  /**
   * Shows the mileage.
   */
  public o<FieldState> getPriceField() {
    return repository.observeMileage()
        .k0(this::toPriceField);
  }

  public o<ModelIdList> getModelIds() {
    return modelIds.f0();
  }

  public o<TransmissionTypesResult> getTransmissionTypes() {
    return transmissionTypes.f0();
  }

  public o<EngineTypesResult> getEngineTypes() {
    return engineTypes.f0();
  }

  /* Transformations */
  private FieldState toBrandField(FlaggedValue<Brand> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.brandHint),
        value.value != null ? value.value.getName() : null);
  }

  private FieldState toModelField(FlaggedValue<Model> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.modelHint),
        value.value != null ? value.value.getName() : null);
  }

  private FieldState toColorField(FlaggedValue<Integer> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.yearHint),
        value.value != null ? String.valueOf(value.value) : null);
  }

  private FieldState toSeatsField(FlaggedValue<String> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.trimHint),
        value.value != null ? String.valueOf(value.value) : null);
  }

  private FieldState toPlateField(FlaggedValue<String> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.vinHint),
        value.value);
  }

  private FieldState toGearboxField(FlaggedValue<TransmissionType> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.transmissionHint),
        value.value != null ? value.value.getName() : null);
  }

  private FieldState toEngineField(FlaggedValue<EngineType> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.engineTypeHint),
        value.value != null ? value.value.getName() : null);
  }

  private FieldState toTrimField(FlaggedValue<String> value) {
    return new FieldState(value.flag,
        strings.getString(StringRes.registrationNumberHint),
        value.value != null ? String.valueOf(value.value) : null);
  }

  private FieldState toPriceField(FlaggedValue<Integer> value) {
    String label = strings.getString(StringRes.mileageHint);
    String speedLabel = strings.getString(resourceProvider.getSpeedUnitLabelRes());
    // The mileage hint is a format string; its placeholder takes the unit label.
    label = String.format(label, speedLabel);

    String text = null;
    if (value.value != null) {
      // The stored value goes back through kmToMiles, reversing setMileage, and is cut to an int.
      int mileage = mileageFormatter.kmToMiles(value.value)
          .intValue();

      // Capped at six digits: for example 1,234,567 is shown as 999999.
      mileage = mileage > 999999 ? 999999 : mileage;
      text = String.valueOf(mileage);
    }

    return new FieldState(value.flag,
        label,
        text);
  }
}
