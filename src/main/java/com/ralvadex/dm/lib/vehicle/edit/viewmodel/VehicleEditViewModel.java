/*
 * Holds the editable state of one vehicle form as MutableStateObservable fields of FlaggedValue.
 * The constructor sets each flag from the vehicle's state, and setIfChanged stores a new value
 * only while the flag is true. hasAnyChange compares every field with the wrapped vehicle, and
 * isValid combines that with a VIN format check. Brand and model picks are staged and applied only
 * by setYear. save copies the fields onto the vehicle, sends it through the repository and then
 * notifies the VehicleUpdateSource.
 */
package com.ralvadex.dm.lib.vehicle.edit.viewmodel;

import android.text.TextUtils;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.TransmissionType;
import com.melvitec.sdk.model.Vehicle;
import com.melvitec.sdk.repo.uservehicles.UserVehiclesRepositoryRx;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.preferences.FlaggedValue;
import com.ralvadex.dm.lib.preferences.MutableStateObservable;
import com.ralvadex.dm.lib.preferences.StateObservable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.Year;

public class VehicleEditViewModel {
  private final UserVehiclesRepositoryRx repository;
  private final UserVehicle vehicle;
  private final TokenProvider preferences;
  private final CatalogRepository catalog;
  private final VehicleUpdateSource router;

  private final MutableStateObservable<FlaggedValue<ImageInfo>> image;
  private final MutableStateObservable<FlaggedValue<String>> vin;
  private final MutableStateObservable<FlaggedValue<Brand>> brand;
  private final MutableStateObservable<FlaggedValue<Model>> model;
  private final MutableStateObservable<FlaggedValue<Integer>> year;
  private final MutableStateObservable<FlaggedValue<Integer>> mileage;
  private final MutableStateObservable<FlaggedValue<EngineType>> engineType;
  private final MutableStateObservable<FlaggedValue<TransmissionType>> transmissionType;
  private final MutableStateObservable<FlaggedValue<String>> trim;
  private final MutableStateObservable<FlaggedValue<String>> registrationNumber;

  /**
   * Picks that are staged but not yet applied; setYear copies them into the observable fields and
   * then clears both.
   */
  private Brand selectedBrand;
  private Model selectedModel;
  /**
   * Set from isWithoutSerialNumber and cleared by setImage; while it is true, save leaves the
   * vehicle's image alone and a model applied in setYear supplies the image.
   */
  private boolean imageIsDefault;

  public VehicleEditViewModel(
      UserVehiclesRepositoryRx repository,
      UserVehicle vehicle,
      AppConfig config,
      TokenProvider preferences,
      CatalogRepository catalog,
      VehicleUpdateSource router
  ) {
    this.repository = repository;
    this.vehicle = vehicle;
    this.preferences = preferences;
    this.catalog = catalog;
    this.router = router;

    // Trim is editable only when the config's location-sharing lookup is enabled.
    boolean canEditTrim = AppConfigLookup.isLocationSharingEnabled(config);
    // VIN, brand, model and year are editable only when the vehicle has no membership id.
    boolean canBeUpdated = vehicle.getMembershipId() != null;
    // Mileage stays editable without a membership id or when the vehicle has the primary flag; a
    // vehicle with an id and the primary flag false has mileage locked.
    boolean isStealthUnlocked = !canBeUpdated || vehicle.getPrimaryFlag();

    imageIsDefault = vehicle.isWithoutSerialNumber();

    image = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getVehicleImage(), true)
    );

    vin = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getSerialNumber(), !canBeUpdated)
    );

    final Brand currentBrand;
    // With no model, the brand starts null too.
    if (vehicle.getModel() != null) {
      currentBrand = vehicle.getModel().getBrand();
      brand = new MutableStateObservable<>(new FlaggedValue<>(currentBrand, !canBeUpdated));
    } else {
      brand = new MutableStateObservable<>(new FlaggedValue<>(null, !canBeUpdated));
    }

    model = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getModel(), !canBeUpdated)
    );

    year = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getVehicleYear(), !canBeUpdated)
    );

    mileage = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getOdometer(), isStealthUnlocked)
    );

    engineType = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getEngineType(), true)
    );

    transmissionType = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getTransmissionType(), true)
    );

    trim = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getTitle(), canEditTrim)
    );

    // Seeded from getColor; hasRegistrationChanged compares against getColor, and save writes the
    // value with setLicensePlate.
    registrationNumber = new MutableStateObservable<>(
        new FlaggedValue<>(vehicle.getColor(), true)
    );
  }

  /**
   * Each change check compares a field's value with the vehicle's current value using
   * Objects.equals, so two nulls count as unchanged.
   */
  private Boolean hasVinChanged(FlaggedValue<String> value) {
    return !Objects.equals(value.value, vehicle.getSerialNumber());
  }

  private Boolean hasModelChanged(FlaggedValue<Model> value) {
    return !Objects.equals(value.value, vehicle.getModel());
  }

  private Boolean hasBrandChanged(FlaggedValue<Brand> value) {
    // The original brand is derived from the vehicle's model and is null when there is no model.
    return !Objects.equals(value.value,
        vehicle.getModel() != null ? vehicle.getModel().getBrand() : null);
  }

  private Boolean hasYearChanged(FlaggedValue<Integer> value) {
    return !Objects.equals(value.value, vehicle.getVehicleYear());
  }

  private Boolean hasEngineChanged(FlaggedValue<EngineType> value) {
    return !Objects.equals(value.value, vehicle.getEngineType());
  }

  private Boolean hasTransmissionChanged(FlaggedValue<TransmissionType> value) {
    return !Objects.equals(value.value, vehicle.getTransmissionType());
  }

  private Boolean hasTrimChanged(FlaggedValue<String> value) {
    return !Objects.equals(value.value, vehicle.getTitle());
  }

  private Boolean hasRegistrationChanged(FlaggedValue<String> value) {
    return !Objects.equals(value.value, vehicle.getColor());
  }

  /**
   * Passes the local UserVehicle, which save has already updated, to the router rather than the
   * returned Vehicle.
   */
  private void onVehicleSaved(Vehicle model) {
    router.updateVehicle(vehicle);
  }

  /**
   * combineLatest hands over an untyped array; any element that is Boolean true makes the result
   * true, and elements of other types are skipped.
   */
  private boolean anyTrue(Object[] nonTyped) {
    for (Object o : nonTyped) {
      if (o instanceof Boolean) {
        boolean b = (boolean) o;
        if (b) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Stores only while the field's flag is true, and keeps the flag set. A null newValue is always
   * stored, even over null, while an equal non-null value is dropped: setting trim to "GT" when it
   * is already "GT" does nothing.
   */
  private <T> void setIfChanged(MutableStateObservable<FlaggedValue<T>> field, T newValue) {
    final FlaggedValue<T> old = field.getValue();
    if (old.flag) {
      final T oldValue = old.value;
      if (newValue == null || !newValue.equals(oldValue)) {
        field.setValue(new FlaggedValue<>(newValue, true));
      }
    }
  }

  @SuppressWarnings("unchecked")
  private Observable<Boolean> hasAnyChange() {
    return Observable.combineLatest(
        Arrays.asList(
            vin.map(this::hasVinChanged),
            model.map(this::hasModelChanged),
            brand.map(this::hasBrandChanged),
            year.map(this::hasYearChanged),
            engineType.map(this::hasEngineChanged),
            transmissionType.map(this::hasTransmissionChanged),
            trim.map(this::hasTrimChanged),
            registrationNumber.map(this::hasRegistrationChanged),
            image.map(this::hasImageChanged),
            mileage.map(this::hasMileageChanged)
        ),
        this::anyTrue
    );
  }

  private Boolean hasImageChanged(FlaggedValue<ImageInfo> value) {
    return !Objects.equals(value.value, vehicle.getVehicleImage());
  }

  private Boolean hasMileageChanged(FlaggedValue<Integer> value) {
    return !Objects.equals(value.value, vehicle.getOdometer());
  }

  /**
   * Writes every field onto the vehicle before the request is sent, so a failed update leaves the
   * local UserVehicle changed while the router is not notified. Success is observed on the main
   * thread, and the returned Vehicle is then dropped so that callers get a Completable.
   */
  public Completable save() {
    if (!imageIsDefault) {
      vehicle.setImage(image.getValue().value);
    }
    vehicle.setFuelType(vin.getValue().value);
    vehicle.setModel(model.getValue().value);
    vehicle.setSeats(year.getValue().value);
    // A null state or a null value is saved as mileage 0.
    vehicle.setMileage(mileage.getValue() == null || mileage.getValue().value == null
        ? 0
        : mileage.getValue().value
    );
    vehicle.setEngineType(engineType.getValue().value);
    vehicle.setTransmission(transmissionType.getValue().value);
    vehicle.setLicensePlate(registrationNumber.getValue().value);
    vehicle.setTrim(trim.getValue().value);
    return repository
        .updateVehicle(vehicle.getVehicle())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSuccess(
            model -> onVehicleSaved(model)
        )
        .ignoreElement();
  }

  public void setEngineType(EngineType newValue) {
    setIfChanged(engineType, newValue);
  }

  /**
   * Ignores the flag and always stores. Clearing imageIsDefault makes save copy the image and
   * stops later model picks from replacing it.
   */
  public void setImage(ImageInfo newValue) {
    image.setValue(new FlaggedValue<>(newValue, true));
    imageIsDefault = false;
  }

  /**
   * Accepts null or 0 to 999999 inclusive; -5 and 1000000 are dropped, while null goes on to
   * setIfChanged and clears the field if it is editable.
   */
  public void setMileage(Integer newValue) {
    if (newValue != null && (newValue < 0 || newValue > 999999)) {
      // Ignore values outside the allowed range
      return;
    }
    setIfChanged(mileage, newValue);
  }

  public void setRegistrationNumber(String newValue) {
    setIfChanged(registrationNumber, newValue);
  }

  public void setTrim(String newValue) {
    setIfChanged(trim, newValue);
  }

  public void setSelectedBrand(Brand newValue) {
    this.selectedBrand = newValue;
  }

  public void setSelectedModel(Model newValue) {
    this.selectedModel = newValue;
  }

  public void setTransmissionType(TransmissionType newValue) {
    setIfChanged(transmissionType, newValue);
  }

  public void setVin(String newValue) {
    setIfChanged(vin, newValue);
  }

  public StateObservable<FlaggedValue<Brand>> observeBrand() {
    return brand;
  }

  public Single<List<Brand>> fetchBrands() {
    return catalog.getBrandsByCountry(preferences.getToken());
  }

  /**
   * Applies the staged picks together with the year. A staged brand replaces brand, and a staged
   * model replaces model and, while imageIsDefault holds, sets the image to the model's image.
   * Every write here goes through the flag checks, yet both staged picks are cleared even when
   * their fields are locked.
   */
  public void setYear(Integer newValue) {
    Brand b = selectedBrand;
    if (b != null) {
      setIfChanged(brand, b);
      // Clear engine and transmission when a brand is selected
      setIfChanged(engineType, null);
      setIfChanged(transmissionType, null);
    }
    Model m = selectedModel;
    if (m != null) {
      setIfChanged(model, m);
      if (imageIsDefault) {
        image.setValue(new FlaggedValue<>(selectedModel.getImage(), true));
      }
    }
    setIfChanged(year, newValue);

    selectedBrand = null;
    selectedModel = null;
  }

  public StateObservable<FlaggedValue<EngineType>> observeEngineType() {
    return engineType;
  }

  public Single<List<EngineType>> fetchEngineTypes() {
    // Uses the stored brand, not a staged one, and a null brand makes getId throw.
    Brand b = brand.getValue().value;
    return catalog.getEngineTypes(b.getId(), preferences.getToken());
  }

  public StateObservable<FlaggedValue<ImageInfo>> observeImage(){
    return image;
  }

  public StateObservable<FlaggedValue<Integer>> observeMileage() {
    return mileage;
  }

  public StateObservable<FlaggedValue<Model>> observeModel() {
    return model;
  }

  public Single<List<Model>> fetchModels() {
    // A staged brand takes precedence, so models for a new brand can be listed before setYear
    // applies it.
    Brand b = selectedBrand != null ? selectedBrand : brand.getValue().value;
    return catalog.getModels(b.getId(), preferences.getToken());
  }

  public StateObservable<FlaggedValue<String>> observeRegistrationNumber() {
    return registrationNumber;
  }

  public StateObservable<FlaggedValue<String>> observeTrim() {
    return trim;
  }

  public StateObservable<FlaggedValue<TransmissionType>> observeTransmissionType() {
    return transmissionType;
  }

  public Single<List<TransmissionType>> fetchTransmissionTypes() {
    Brand b = brand.getValue().value;
    return catalog.getTransmissionTypes(b.getId(), preferences.getToken());
  }

  public StateObservable<FlaggedValue<String>> observeVin() {
    return vin;
  }

  public StateObservable<FlaggedValue<Integer>> observeYear() {
    return year;
  }

  /**
   * Captures the staged or stored model now and builds the list on subscription; a null model
   * fails the Single. Years run ascending from the model's from-year to its to-year, with 1970 for
   * a from-year of 0 and next year for a to-year of 0; equal bounds give one entry.
   */
  public Single<List<Integer>> fetchYears() {
    Model m = selectedModel != null ? selectedModel : model.getValue().value;
    return Single.fromCallable(
        () -> {
          int minYear = m.getFromYear();
          if (minYear == 0) {
            minYear = 1970;
          }

          int maxYear = m.getToYear();
          if (maxYear == 0) {
            maxYear = Year.now().getValue() + 1;
          }

          int reverseCount = maxYear - minYear + 1;
          List<Integer> years = new ArrayList<>(reverseCount);
          for (int i = minYear; i <= maxYear; i++) {
            years.add(i);
          }
          return years;
        }
    );
  }

  public Observable<Boolean> isValid() {
    // Valid means at least one field differs from the vehicle and the VIN is empty or 17
    // characters of digits and letters other than I, O and Q in either case; an unchanged form is
    // invalid even with a correct VIN.
    return Observable.combineLatest(
        hasAnyChange(),
        vin.map(v -> TextUtils.isEmpty(v.value) ||
            v.value.matches("^[0-9a-hj-npr-zA-HJ-NPR-Z]{17}$")),
        (f1, f2) -> f1 && f2
    );
  }
}
