/*
 * Shows one service history record. restoreArguments binds the vehicle and the summary record from
 * the bundle right away, then fetches the full record and binds its services, parts, mileage and
 * note sections. Each value the screen shows lives in a BehaviorSubject, so a new subscriber gets
 * the latest value at once, and the getters expose them through hide() so callers can read but not
 * push. getDealerSummary combines the bound dealer with the locations that loadDealerDistance
 * delivers, and loadDealer opens the dealer screen once a dealer is bound. Service and part rows
 * go into two ObservableLists.
 */
package com.ralvadex.dm.lib.servicehistory2;

import android.os.Bundle;
import android.text.TextUtils;

import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerShort;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.ServiceHistoryItemAttribute;
import com.melvitec.sdk.model.ServiceHistoryItemBaseV1;
import com.melvitec.sdk.model.ServiceHistoryItemV1;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.core.common.utils.Utils;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.navigation.Screens;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.servicehistory.ui.ServiceHistoryItemType;
import com.ralvadex.dm.lib.servicehistory.ui.ServiceHistoryRowItem;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

public class ServiceHistoryItemViewModel extends BaseViewModel {
    /**
     * Subjects made with createDefault give their default to new subscribers before any binding,
     * while those made with create() emit nothing until a value is bound.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> serviceName = io.reactivex.subjects.BehaviorSubject.createDefault("");
    private final io.reactivex.subjects.BehaviorSubject<String> vehicleTitle = io.reactivex.subjects.BehaviorSubject.createDefault("");
    private final io.reactivex.subjects.BehaviorSubject<Optional<Integer>> mileage = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    private final io.reactivex.subjects.BehaviorSubject<ServiceHistoryItemViewModel.PriceInfo> priceInfo = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<org.threeten.bp.Instant> serviceDate = io.reactivex.subjects.BehaviorSubject.createDefault(org.threeten.bp.Instant.now());
    /**
     * Stays empty until bindServiceHistoryItemBase runs, so until then loadDealer does nothing and
     * getDealerSummary emits nothing.
     */
    private final io.reactivex.subjects.BehaviorSubject<DealerShort> dealer = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Starts empty so that getDealerSummary can emit before any location arrives;
     * loadDealerDistance replaces it with each location it receives.
     */
    private final io.reactivex.subjects.BehaviorSubject<Optional<Location2>> vehicleLocation = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    /**
     * True from the moment the full-record request is subscribed until it ends, through
     * showLoading and hideProgress.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> loading = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasServices = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<ServiceHistoryItemViewModel.PriceInfo> servicesCost = io.reactivex.subjects.BehaviorSubject.create();
    private final ObservableList<ServiceHistoryRowItem> serviceAttributes = new ObservableList();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasParts = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<ServiceHistoryItemViewModel.PriceInfo> partsCost = io.reactivex.subjects.BehaviorSubject.create();
    private final ObservableList<ServiceHistoryRowItem> partAttributes = new ObservableList();
    /**
     * Turns true only after bindServiceHistory has bound the services, parts and note sections.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> detailsLoaded = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Integer> odometer = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasNote = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<String> note = io.reactivex.subjects.BehaviorSubject.create();
    private final DealersInteractor dealerRepository;
    private final LocationRepository dealerLoader;
    private final Navigator navigator;
    private final VehicleUsersRepositoryRx vehicleUsersRepository;

    public ServiceHistoryItemViewModel(BaseActivity baseActivity, UserSessionManager sessionManager, LocationRepository dealerLoader, VehicleUsersRepositoryRx vehicleUsersRepository, DealersInteractor dealerRepository, Navigator navigator) {
        super(baseActivity, sessionManager);
        this.dealerLoader = dealerLoader;
        this.vehicleUsersRepository = vehicleUsersRepository;
        this.dealerRepository = dealerRepository;
        this.navigator = navigator;
    }

    /**
     * The parameter matches the doOnSubscribe consumer signature, so this can be passed as a
     * method reference.
     */
    private void showLoading(io.reactivex.disposables.Disposable disposable) {
        this.loading.onNext(true);
    }

    private void hideProgress() {
        this.loading.onNext(false);
    }

    /**
     * Builds one row per attribute, in list order, each tagged with the section type and the
     * record's currency. An empty list gives an empty result.
     */
    private List<ServiceHistoryRowItem> toAttributeItems(List<ServiceHistoryItemAttribute> attributeList, ServiceHistoryItemType type, String currencyCode) {
        List<ServiceHistoryRowItem> items = new ArrayList<>(attributeList.size());
        for (ServiceHistoryItemAttribute attribute : attributeList) {
            items.add(new ServiceHistoryRowItem(attribute, type, currencyCode));
        }

        return items;
    }

    public void loadDealer() {
        // Acts only once a dealer has been bound; before that the call does nothing.
        if (this.dealer.getValue() != null) {
            // Only the short dealer's id is used to fetch the full dealer, and the result is
            // delivered on the main thread so that navigation can happen there.
            Single<DealerFull> repoV = this.dealerRepository.getDealerFull(this.dealer.getValue().getId()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ProgressSingleObserver<DealerFull> observer = new ProgressSingleObserver<DealerFull>(this.getBaseActivity(), this.getSessionManager()) {
                @Override
                public void onSuccess(DealerFull value) {
                    super.onSuccess(value);
                    ServiceHistoryItemViewModel.this.navigator.navigateTo(Screens.Dealer.create(value));
                }
            };
            repoV.subscribeWith(observer);
            // Registering the observer with addDisposable ties this request to the view model's
            // other subscriptions.
            this.addDisposable((io.reactivex.disposables.Disposable) observer);
        }

    }

    /**
     * Binds the fields that summary and full records share: the number as the name, the total with
     * its currency, the date and the dealer. It runs once from restoreArguments with the bundle
     * summary and again through bindServiceHistory with the full record, so the later values
     * overwrite the first.
     */
    protected void bindServiceHistoryItemBase(ServiceHistoryItemBaseV1 serviceHistoryItem) {
        this.serviceName.onNext(serviceHistoryItem.getNumber());
        this.priceInfo.onNext(new ServiceHistoryItemViewModel.PriceInfo(serviceHistoryItem.getTotalSum(), serviceHistoryItem.getCurrencyCode()));
        this.serviceDate.onNext(serviceHistoryItem.getDate());
        this.dealer.onNext(serviceHistoryItem.getDealer());
    }

    protected void bindServiceHistory(ServiceHistoryItemV1 serviceHistoryItem) {
        this.bindServiceHistoryItemBase(serviceHistoryItem);
        // A section counts only when it is present and has at least one item, so a section with a
        // total but no items is treated as absent.
        boolean hasServices = serviceHistoryItem.getService() != null && !CollectionUtils.isEmpty(serviceHistoryItem.getService().getItems());
        this.hasServices.onNext(hasServices);
        // When a section is absent, only its flag is updated, and its cost and rows keep whatever
        // they held before.
        if (hasServices) {
            this.servicesCost.onNext(new ServiceHistoryItemViewModel.PriceInfo(serviceHistoryItem.getService().getTotalSum(), serviceHistoryItem.getCurrencyCode()));
            this.serviceAttributes.setItems(this.toAttributeItems(serviceHistoryItem.getService().getItems(), ServiceHistoryItemType.SERVICES, serviceHistoryItem.getCurrencyCode()));
        }

        boolean hasParts = serviceHistoryItem.getParts() != null && !CollectionUtils.isEmpty(serviceHistoryItem.getParts().getItems());
        this.hasParts.onNext(hasParts);
        if (hasParts) {
            this.partsCost.onNext(new ServiceHistoryItemViewModel.PriceInfo(serviceHistoryItem.getParts().getTotalSum(), serviceHistoryItem.getCurrencyCode()));
            this.partAttributes.setItems(this.toAttributeItems(serviceHistoryItem.getParts().getItems(), ServiceHistoryItemType.PARTS, serviceHistoryItem.getCurrencyCode()));
        }

        // Set after both sections, so a subscriber that reacts to it already finds their flags and
        // rows bound.
        this.detailsLoaded.onNext(true);
        this.odometer.onNext(serviceHistoryItem.getMileageInKm());
        // TextUtils.isEmpty treats null and "" alike, so both clear hasNote and leave note without
        // a new value.
        if (!TextUtils.isEmpty(serviceHistoryItem.getRecommendations())) {
            this.hasNote.onNext(true);
            this.note.onNext(serviceHistoryItem.getRecommendations());
        } else {
            this.hasNote.onNext(false);
        }

    }

    public void loadDealerDistance(com.tbruyelle.rxpermissions2.RxPermissions request) {
        // Each location is logged, wrapped in Optional and pushed into vehicleLocation, which
        // makes getDealerSummary emit again with a new distance. An error is only logged and ends
        // the stream, so the last location stays.
        this.addDisposable(this.dealerLoader.observeLocation(request).doOnNext((value) -> {
            timber.log.Timber.d(value.toString());
        }).map(Optional::of).subscribe(this.vehicleLocation::onNext, timber.log.Timber::e));
    }

    protected void bindVehicle(UserVehicle vehicle) {
        // The title is the model name, and the mileage subject gets the vehicle year, wrapped so
        // that a null year becomes an empty Optional.
        this.vehicleTitle.onNext(vehicle.getModel().getName());
        this.mileage.onNext(Optional.ofNullable(vehicle.getVehicleYear()));
    }

    public Observable<org.threeten.bp.Instant> getServiceDate() {
        return this.serviceDate.hide();
    }

    public Observable<ServiceHistoryItemViewModel.DealerSummary> getDealerSummary() {
        // First emits once dealer has a value, because vehicleLocation already holds its empty
        // default, and emits again on every new dealer or location. Each call builds a new
        // combined stream.
        return Observable.combineLatest(this.dealer, this.vehicleLocation, ServiceHistoryItemViewModel.DealerSummary::new);
    }

    public Observable<Boolean> getLoading() {
        return this.loading.hide();
    }

    public Observable<Integer> getOdometer() {
        return this.odometer.hide();
    }

    public Observable<String> getVehicleTitle() {
        return this.vehicleTitle.hide();
    }

    public Observable<Boolean> getHasParts() {
        return this.hasParts.hide();
    }

    /**
     * The list itself is returned, not a read-only view.
     */
    public ObservableList<ServiceHistoryRowItem> getPartAttributes() {
        return this.partAttributes;
    }

    public Observable<ServiceHistoryItemViewModel.PriceInfo> getPartsCost() {
        return this.partsCost.hide();
    }

    public Observable<String> getNote() {
        return this.note.hide();
    }

    public Observable<Boolean> getHasNote() {
        return this.hasNote.hide();
    }

    public Observable<Boolean> getHasServices() {
        return this.hasServices.hide();
    }

    public ObservableList<ServiceHistoryRowItem> getServiceAttributes() {
        return this.serviceAttributes;
    }

    public Observable<ServiceHistoryItemViewModel.PriceInfo> getServicesCost() {
        return this.servicesCost.hide();
    }

    public Observable<String> getServiceName() {
        return this.serviceName.hide();
    }

    public Observable<ServiceHistoryItemViewModel.PriceInfo> getPriceInfo() {
        return this.priceInfo.hide();
    }

    public Observable<Boolean> getDetailsLoaded() {
        return this.detailsLoaded.hide();
    }

    public Observable<Optional<Integer>> getMileage() {
        return this.mileage.hide();
    }

    public void restoreArguments(Bundle arguments) {
        // Both keys must be present; otherwise nothing is bound or fetched.
        if (arguments != null && arguments.containsKey("SERVICE_HISTORY_ITEM_BASE") && arguments.containsKey("BUNDLE_VEHICLE")) {
            ServiceHistoryItemBaseV1 item = (ServiceHistoryItemBaseV1) arguments.getSerializable("SERVICE_HISTORY_ITEM_BASE");
            UserVehicle vehicle = (UserVehicle) arguments.getSerializable("BUNDLE_VEHICLE");
            // The vehicle and the summary are bound from the bundle first, so the header shows
            // before the network call returns.
            this.bindVehicle(vehicle);
            this.bindServiceHistoryItemBase(item);
            // loading turns true on subscribe and false in doFinally, after success or error
            // alike, and the results are observed on the main thread.
            Single<ServiceHistoryItemV1> repoV = this.vehicleUsersRepository.getServiceHistoryItemAsync(vehicle.getId(), item.getId()).doOnSubscribe(this::showLoading).doFinally(this::hideProgress).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            ErrorForwardingSingleObserver<ServiceHistoryItemV1> observer = new ErrorForwardingSingleObserver<ServiceHistoryItemV1>(this.getBaseActivity(), this.getSessionManager()) {
                @Override
                public void onSuccess(ServiceHistoryItemV1 value) {
                    super.onSuccess(value);
                    // The full record overwrites the summary fields and fills the detail sections.
                    ServiceHistoryItemViewModel.this.bindServiceHistory(value);
                }
            };
            repoV.subscribeWith(observer);
            this.addDisposable((io.reactivex.disposables.Disposable) observer);
        }

    }

    /**
     * Pairs a dealer with the optional current location so the view can show the image, the name
     * and the distance together.
     */
    public static class DealerSummary {
        private final DealerShort dealer;
        private final Optional<Location2> location;

        public DealerSummary(DealerShort dealer, Optional<Location2> location) {
            this.dealer = dealer;
            this.location = location;
        }

        public Double getDistance() {
            // Null unless the dealer has both latitude and longitude and a location is present;
            // otherwise Utils.distance gets the dealer's point and the location's coordinates.
            return this.dealer.getLatitude() != null && this.dealer.getLongitude() != null && this.location.isPresent() ? Utils.distance(this.dealer.getLatitude(), this.dealer.getLongitude(), this.location.get().getCoordinates().latitude, this.location.get().getCoordinates().longitude) : null;
        }

        public ImageInfo getImage() {
            return this.dealer.getImage();
        }

        // Dealer name without a trailing period.
        public String getDealerName() {
            // Trims first, then drops one period: "Auto Centre. " becomes "Auto Centre", while
            // "Auto.." becomes "Auto.".
            String original = this.dealer.getName().trim();
            return original.endsWith(".") ? original.substring(0, original.length() - 1) : original;
        }
    }

    /**
     * Keeps its own price and currency fields alongside the base class fields, which receive the
     * same two values.
     */
    public static class PriceInfo extends PriceAndDate {
        public final Double price;
        public final String currencyCode;

        public PriceInfo(Double price, String currencyCode) {
            // A price with its currency is shown like any other price and its text.
            super(price, currencyCode);
            this.price = price;
            this.currencyCode = currencyCode;
        }
    }

    /**
     * A price and the text shown with it: the currency, or the label of the row it belongs to.
     * A null price means there is none.
     */
    public static class PriceAndDate {
        public final Double price;
        public final String date;

        public PriceAndDate(Double price, String date) {
            this.price = price;
            this.date = date;
        }
    }
}
