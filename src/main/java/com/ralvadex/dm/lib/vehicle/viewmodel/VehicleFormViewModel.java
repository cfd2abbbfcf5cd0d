/*
 * Backs the vehicle edit form. Each field getter maps a value stream from the shared
 * VehicleEditViewModel into FieldState for the views, and each setter or command writes a user
 * change back to it or routes through SelectPresenter. Saving raises a loading flag around the
 * repository save and goes back on completion. Upload events can set the image, and a flag from
 * the application profile is published as processing. Transmission, engine and integer lists are
 * handed out as one-shot events through PublishSubjects.
 */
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

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class VehicleFormViewModel extends BaseViewModel {

  private final VehicleEditViewModel repository;
  private final SelectPresenter router;
  private final UploadPresenter dataSource;
  private final UnitsConverter mileageFormatter;
  private final ValueFormatter valueFormatter;
  private final StringProvider strings;
  private final TokenProvider vehicleStore;

  /**
   * True only while a save subscription is active.
   */
  private final BehaviorSubject<Boolean> loading;
  /**
   * Starts false, then carries the plate-number enabled flag read from the app profile at
   * construction.
   */
  private final BehaviorSubject<Boolean> processing;
  private final PublishSubject<ModelIdList> modelIds;
  private final PublishSubject<TransmissionTypesResult> transmissionTypes;
  private final PublishSubject<EngineTypesResult> engineTypes;

  /**
   * Carries the fetch Single itself rather than its result, so the receiver subscribes to it and
   * decides where errors go.
   */
  public static class TransmissionTypesResult {
    public final Single<List<TransmissionType>> transmissionTypes;

    TransmissionTypesResult(Single<List<TransmissionType>> types) {
      transmissionTypes = types;
    }
  }

  public static class EngineTypesResult {
    public final Single<List<EngineType>> engineTypes;

    EngineTypesResult(Single<List<EngineType>> types) {
      engineTypes = types;
    }
  }

  VehicleFormViewModel(VehicleEditViewModel repository, SelectPresenter router,
      UploadPresenter dataSource, UnitsConverter mileageFormatter, ValueFormatter valueFormatter,
      StringProvider strings, ApplicationRepositoryRx applicationRepository,
      TokenProvider vehicleStore) {
    loading = BehaviorSubject.createDefault(false);
    processing = BehaviorSubject.createDefault(false);
    modelIds = PublishSubject.create();
    transmissionTypes = PublishSubject.create();
    engineTypes = PublishSubject.create();

    this.repository = repository;
    this.router = router;
    this.dataSource = dataSource;
    this.mileageFormatter = mileageFormatter;
    this.valueFormatter = valueFormatter;
    this.strings = strings;
    this.vehicleStore = vehicleStore;

    // Both subscriptions start as soon as the view model is built and are held in the shared
    // disposables. The token is read once here, so a later token change does not reload the
    // profile flag.
    track(
        dataSource.getEvents()
            .subscribe(event -> {
              // Apply the image carried by events with status 2
              if (event.getStatus() == 2) {
                // Events with any other status leave the image unchanged.
                repository.setImage(event.getImage().getImageInfo());
              }
            }, timber.log.Timber::e),
        applicationRepository.getAppInfo(vehicleStore.getToken())
            .map(info -> info.getProfile().getPlateNumber().getEnabled())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::onSaveResult, timber.log.Timber::e)
    );
  }

  private void onSaveStarted(Disposable disposable) {
    loading.onNext(true);
  }

  private void onSaveFinished() {
    loading.onNext(false);
  }

  protected void onSaveResult(boolean status) {
    processing.onNext(status);
  }

  /* Commands */
  public void save() {
    // doFinally resets loading after completion, error or disposal, so the flag drops whenever the
    // save ends. Errors are only logged and no navigation happens.
    track(repository.save()
        .doOnSubscribe(this::onSaveStarted)
        .doFinally(this::onSaveFinished)
        .subscribe(router::goBack, timber.log.Timber::e));
  }

  public void setYear(Integer year) {
    repository.setYear(year);
  }

  public void setTrim(String text) {
    repository.setTrim(text);
  }

  public void setDoorsText(String text) {
    // Stored through setVin; getPlateField reads it back through observeVin.
    repository.setVin(text);
  }

  public void loadTransmissionTypes() {
    // No subscription happens here; getTransmissionTypes subscribers receive the Single and must
    // subscribe to it themselves.
    transmissionTypes.onNext(new TransmissionTypesResult(repository.fetchTransmissionTypes()));
  }

  public void setTransmission(TransmissionType type) {
    repository.setTransmissionType(type);
  }

  public void loadEngineTypes() {
    engineTypes.onNext(new EngineTypesResult(repository.fetchEngineTypes()));
  }

  public void selectEngineType(EngineType type) {
    repository.setEngineType(type);
  }

  public void setMileage(String value) {
    Integer mileage = null;

    try {
      // Unparseable input such as an empty string, "abc" or the out-of-range "3000000000" leaves
      // mileage null and so clears the stored value. A parsed number goes through milesToKm and is
      // rounded to the nearest int before storing.
      mileage =
          Math.round(mileageFormatter.milesToKm(Integer.parseInt(value)).floatValue());
    } catch (NumberFormatException e) {
    }

    repository.setMileage(mileage);
  }

  public void setNotes(String text) {
    // Stored through setRegistrationNumber and shown again by getTrimField.
    repository.setRegistrationNumber(text);
  }

  public void openBrandSelect() {
    router.openBrandSelect();
  }

  public void clearBrand() {
    repository.setSelectedBrand(null);
    router.openModelSelectScreen();
  }

  public void clearModel() {
    repository.setSelectedModel(null);
    // Same fetch as ModelViewModel.selectModel but done after clearing the model. getModelIds
    // subscribers get the result only if they are subscribed when it arrives.
    track(repository.fetchYears()
        .map(ModelIdList::new)
        .subscribe(modelIds::onNext, timber.log.Timber::e));
  }

  public void refreshCatalog(Object view) {
    // The view argument is ignored.
    dataSource.openImageSelector();
  }

  /* Fields */
  public Observable<Boolean> getLoading() {
    return loading.hide();
  }

  public Observable<Boolean> getProcessing() {
    // Unlike the other stream getters, this returns the subject without hide().
    return processing;
  }

  public Observable<Boolean> getCanSave() {
    return repository.isValid();
  }

  public Observable<ImageInfo> getImage() {
    // The null filter must come before map, because RxJava 2 rejects null items and mapping an
    // empty value would end the stream with an error.
    return repository.observeImage()
        .filter(fieldValue -> fieldValue.value != null)
        .map(fieldValue -> fieldValue.value);
  }

  public Observable<FieldState> getBrandField() {
    return repository.observeBrand()
        .map(this::toBrandField);
  }

  public Observable<FieldState> getModelField() {
    return repository.observeModel()
        .map(this::toModelField);
  }

  public Observable<FieldState> getColorField() {
    // The getters pair streams as follows: color reads year, seats reads trim, plate reads VIN,
    // trim reads registration number and price reads mileage.
    return repository.observeYear()
        .map(this::toColorField);
  }

  public Observable<FieldState> getSeatsField() {
    return repository.observeTrim()
        .map(this::toSeatsField);
  }

  public Observable<FieldState> getPlateField() {
    return repository.observeVin()
        .map(this::toPlateField);
  }

  public Observable<FieldState> getGearboxField() {
    return repository.observeTransmissionType()
        .map(this::toGearboxField);
  }

  public Observable<FieldState> getEngineField() {
    return repository.observeEngineType()
        .map(this::toEngineField);
  }

  public Observable<FieldState> getTrimField() {
    return repository.observeRegistrationNumber()
        .map(this::toTrimField);
  }

  public Observable<FieldState> getPriceField() {
    return repository.observeMileage()
        .map(this::toPriceField);
  }

  public Observable<ModelIdList> getModelIds() {
    return modelIds.hide();
  }

  public Observable<TransmissionTypesResult> getTransmissionTypes() {
    return transmissionTypes.hide();
  }

  public Observable<EngineTypesResult> getEngineTypes() {
    return engineTypes.hide();
  }

  /* Transformations */
  private FieldState toBrandField(FlaggedValue<Brand> value) {
    // In every transform the flag decides visibility, and a null value gives null text, which
    // render writes as an empty field.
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
    String speedLabel = strings.getString(valueFormatter.getSpeedUnitLabelRes());
    // The mileage hint is a format string whose placeholder receives the unit label, e.g. "Mileage
    // (%s)" with "mi" gives "Mileage (mi)".
    label = String.format(label, speedLabel);

    String text = null;
    if (value.value != null) {
      // intValue truncates, so a converted 12.9 shows as 12.
      int mileage = mileageFormatter.kmToMiles(value.value)
          .intValue();

      // Caps the display at six digits: 1234567 shows as 999999, and smaller values pass
      // unchanged.
      mileage = mileage > 999999 ? 999999 : mileage;
      text = String.valueOf(mileage);
    }

    return new FieldState(value.flag,
        label,
        text);
  }
}
