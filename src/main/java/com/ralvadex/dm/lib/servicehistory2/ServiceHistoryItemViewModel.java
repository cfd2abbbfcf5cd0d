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
import com.ralvadex.dm.lib.core.data.ObservableList;
import com.ralvadex.dm.lib.core.data.UserLocation;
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

import g.a.o;
import g.a.v;

public class ServiceHistoryItemViewModel extends BaseViewModel {
    /**
     * Holds the work order number shown as the title, empty until a base item is bound.
     */
    private final g.a.j0.a<String> serviceName = g.a.j0.a.V0("");
    private final g.a.j0.a<String> vehicleTitle = g.a.j0.a.V0("");
    private final g.a.j0.a<Optional<Integer>> mileage = g.a.j0.a.V0(Optional.empty());
    /**
     * Has no initial value, so subscribers get nothing until a base item is bound.
     */
    private final g.a.j0.a<ServiceHistoryItemViewModel.PriceInfo> priceInfo = g.a.j0.a.U0();
    private final g.a.j0.a<org.threeten.bp.d_2> serviceDate = g.a.j0.a.V0(org.threeten.bp.d_2.O());
    /**
     * Starts empty, so getDealerSummary emits nothing and loadDealer does nothing until a base
     * item is bound.
     */
    private final g.a.j0.a<DealerShort> dealer = g.a.j0.a.U0();
    private final g.a.j0.a<Optional<UserLocation>> vehicleLocation = g.a.j0.a.V0(Optional.empty());
    /**
     * No initial value, so the loading flag first emits when the detail request is subscribed.
     */
    private final g.a.j0.a<Boolean> loading = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> hasServices = g.a.j0.a.V0(false);
    private final g.a.j0.a<ServiceHistoryItemViewModel.PriceInfo> servicesCost = g.a.j0.a.U0();
    private final ObservableList<ServiceHistoryRowItem> serviceAttributes = new ObservableList();
    private final g.a.j0.a<Boolean> hasParts = g.a.j0.a.V0(false);
    private final g.a.j0.a<ServiceHistoryItemViewModel.PriceInfo> partsCost = g.a.j0.a.U0();
    private final ObservableList<ServiceHistoryRowItem> partAttributes = new ObservableList();
    /**
     * Turns true only after the full item arrives, while the base fields are already shown from
     * the arguments.
     */
    private final g.a.j0.a<Boolean> detailsLoaded = g.a.j0.a.V0(false);
    /**
     * Filled from the full item's mileage in km, unlike mileage, which holds the vehicle year.
     */
    private final g.a.j0.a<Integer> odometer = g.a.j0.a.U0();
    private final g.a.j0.a<Boolean> hasNote = g.a.j0.a.V0(false);
    private final g.a.j0.a<String> note = g.a.j0.a.U0();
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

    private void showLoading(g.a.b0.c_2 disposable) {
        this.loading.e(true);
    }

    private void hideLoading() {
        this.loading.e(false);
    }

    /**
     * Wraps each attribute with its section type and the item's currency, keeping the input order.
     */
    private List<ServiceHistoryRowItem> toAttributeItems(List<ServiceHistoryItemAttribute> attributeList, ServiceHistoryItemType type, String currencyCode) {
        List<ServiceHistoryRowItem> items = new ArrayList<>(attributeList.size());
        for (ServiceHistoryItemAttribute attribute : attributeList) {
            items.add(new ServiceHistoryRowItem(attribute, type, currencyCode));
        }

        return items;
    }

    /**
     * Fetches the full dealer record for the bound dealer and opens its screen, or does nothing
     * when no dealer is bound yet.
     */
    public void loadDealer() {
        if (this.dealer.W0() != null) {
            // Results are delivered on the main thread because navigation runs in onSuccess.
            v<DealerFull> repoV = this.dealerRepository.getDealerFull(this.dealer.W0().getId()).B(g.a.a0.c.a.a());
            ProgressSingleObserver<DealerFull> observer = new ProgressSingleObserver<DealerFull>(this.getBaseActivity(), this.getSessionManager()) {
                @Override
                public void onSuccess(DealerFull value) {
                    super.onSuccess(value);
                    ServiceHistoryItemViewModel.this.navigator.navigateTo(Screens.Dealer.create(value));
                }
            };
            repoV.O(observer);
            // Registered so the request is disposed together with the view model.
            this.addDisposable((g.a.b0.c_2) observer);
        }

    }

    /**
     * Fills the summary fields from the base item; it runs before and after the detail request, so
     * a second call overwrites the first.
     */
    protected void bindServiceHistoryItemBase(ServiceHistoryItemBaseV1 serviceHistoryItem) {
        this.serviceName.e(serviceHistoryItem.getNumber());
        this.priceInfo.e(new ServiceHistoryItemViewModel.PriceInfo(serviceHistoryItem.getTotalSum(), serviceHistoryItem.getCurrencyCode()));
        this.serviceDate.e(serviceHistoryItem.getDate());
        this.dealer.e(serviceHistoryItem.getDealer());
    }

    /**
     * Binds the full item; the base fields are rebound first because the full item extends the
     * base one.
     */
    protected void bindServiceHistory(ServiceHistoryItemV1 serviceHistoryItem) {
        this.bindServiceHistoryItemBase(serviceHistoryItem);
        // A missing section and a section with no items both count as absent.
        boolean hasServices = serviceHistoryItem.getService() != null && !CollectionUtils.isEmpty(serviceHistoryItem.getService().getItems());
        this.hasServices.e(hasServices);
        // When absent, cost and rows keep their earlier values, and only the flag hides them.
        if (hasServices) {
            this.servicesCost.e(new ServiceHistoryItemViewModel.PriceInfo(serviceHistoryItem.getService().getTotalSum(), serviceHistoryItem.getCurrencyCode()));
            this.serviceAttributes.setItems(this.toAttributeItems(serviceHistoryItem.getService().getItems(), ServiceHistoryItemType.SERVICES, serviceHistoryItem.getCurrencyCode()));
        }

        boolean hasParts = serviceHistoryItem.getParts() != null && !CollectionUtils.isEmpty(serviceHistoryItem.getParts().getItems());
        this.hasParts.e(hasParts);
        if (hasParts) {
            this.partsCost.e(new ServiceHistoryItemViewModel.PriceInfo(serviceHistoryItem.getParts().getTotalSum(), serviceHistoryItem.getCurrencyCode()));
            this.partAttributes.setItems(this.toAttributeItems(serviceHistoryItem.getParts().getItems(), ServiceHistoryItemType.PARTS, serviceHistoryItem.getCurrencyCode()));
        }

        this.detailsLoaded.e(true);
        this.odometer.e(serviceHistoryItem.getMileageInKm());
        // Empty or null recommendations set hasNote to false and leave the last note value in
        // place.
        if (!TextUtils.isEmpty(serviceHistoryItem.getRecommendations())) {
            this.hasNote.e(true);
            this.note.e(serviceHistoryItem.getRecommendations());
        } else {
            this.hasNote.e(false);
        }

    }

    /**
     * Streams location updates into vehicleLocation; each update is logged, and errors are logged
     * without being rethrown.
     */
    public void loadDealerDistance(e.h.a.b request) {
        this.addDisposable(this.dealerLoader.observeLocation(request).K((value) -> {
            m.a.a.a(value.toString());
        }).k0(Optional::of).C0(this.vehicleLocation::e, m.a.a::e));
    }

    protected void bindVehicle(UserVehicle vehicle) {
        this.vehicleTitle.e(vehicle.getModel().getName());
        // The mileage stream holds the vehicle year, and null becomes an empty Optional.
        this.mileage.e(Optional.ofNullable(vehicle.getVehicleYear()));
    }

    public o<org.threeten.bp.d_2> getServiceDate() {
        return this.serviceDate.f0();
    }

    public o<ServiceHistoryItemViewModel.DealerSummary> getDealerSummary() {
        // Emits only once the dealer subject has a value, then again on every dealer or location
        // change.
        return o.p(this.dealer, this.vehicleLocation, ServiceHistoryItemViewModel.DealerSummary::new);
    }

    public o<Boolean> getLoading() {
        return this.loading.f0();
    }

    public o<Integer> getOdometer() {
        return this.odometer.f0();
    }

    public o<String> getVehicleTitle() {
        return this.vehicleTitle.f0();
    }

    public o<Boolean> getHasParts() {
        return this.hasParts.f0();
    }

    public ObservableList<ServiceHistoryRowItem> getPartAttributes() {
        return this.partAttributes;
    }

    public o<ServiceHistoryItemViewModel.PriceInfo> getPartsCost() {
        return this.partsCost.f0();
    }

    public o<String> getNote() {
        return this.note.f0();
    }

    public o<Boolean> getHasNote() {
        return this.hasNote.f0();
    }

    public o<Boolean> getHasServices() {
        return this.hasServices.f0();
    }

    public ObservableList<ServiceHistoryRowItem> getServiceAttributes() {
        return this.serviceAttributes;
    }

    public o<ServiceHistoryItemViewModel.PriceInfo> getServicesCost() {
        return this.servicesCost.f0();
    }

    public o<String> getServiceName() {
        return this.serviceName.f0();
    }

    public o<ServiceHistoryItemViewModel.PriceInfo> getPriceInfo() {
        return this.priceInfo.f0();
    }

    public o<Boolean> getDetailsLoaded() {
        return this.detailsLoaded.f0();
    }

    public o<Optional<Integer>> getMileage() {
        return this.mileage.f0();
    }

    /**
     * Needs both the base item and the vehicle in the bundle; otherwise nothing is bound or
     * requested.
     */
    public void restoreArguments(Bundle arguments) {
        if (arguments != null && arguments.containsKey("SERVICE_HISTORY_ITEM_BASE") && arguments.containsKey("BUNDLE_VEHICLE")) {
            ServiceHistoryItemBaseV1 item = (ServiceHistoryItemBaseV1) arguments.getSerializable("SERVICE_HISTORY_ITEM_BASE");
            UserVehicle vehicle = (UserVehicle) arguments.getSerializable("BUNDLE_VEHICLE");
            // The base fields are bound right away so the screen has content while the detail
            // request runs.
            this.bindVehicle(vehicle);
            this.bindServiceHistoryItemBase(item);
            // The loading flag is set on subscribe and cleared when the request finishes or fails.
            v<ServiceHistoryItemV1> repoV = this.vehicleUsersRepository.getServiceHistoryItemAsync(vehicle.getId(), item.getId()).n(this::showLoading).j(this::hideLoading).B(g.a.a0.c.a.a());
            ErrorForwardingSingleObserver<ServiceHistoryItemV1> observer = new ErrorForwardingSingleObserver<ServiceHistoryItemV1>(this.getBaseActivity(), this.getSessionManager()) {
                @Override
                public void onSuccess(ServiceHistoryItemV1 value) {
                    super.onSuccess(value);
                    ServiceHistoryItemViewModel.this.bindServiceHistory(value);
                }
            };
            repoV.O(observer);
            this.addDisposable((g.a.b0.c_2) observer);
        }

    }

    /**
     * Pairs a dealer with the optional vehicle location for the dealer row.
     */
    public static class DealerSummary {
        private final DealerShort dealer;
        private final Optional<UserLocation> location;

        public DealerSummary(DealerShort dealer, Optional<UserLocation> location) {
            this.dealer = dealer;
            this.location = location;
        }

        /**
         * Returns null when the dealer has no coordinates or the location is unknown.
         */
        public Double getDistance() {
            return this.dealer.getLatitude() != null && this.dealer.getLongitude() != null && this.location.isPresent() ? Utils.distance(this.dealer.getLatitude(), this.dealer.getLongitude(), this.location.get().getCoordinates().latitude, this.location.get().getCoordinates().longitude) : null;
        }

        public ImageInfo getImage() {
            return this.dealer.getImage();
        }

        // Dealer name without a trailing period.
        public String getDealerName() {
            String original = this.dealer.getName().trim();
            // Only one trailing period is removed, e.g. "Motors Ltd." becomes "Motors Ltd".
            return original.endsWith(".") ? original.substring(0, original.length() - 1) : original;
        }
    }

    /**
     * The price may be null, as it comes straight from the item's total sum.
     */
    public static class PriceInfo {
        public final Double price;
        public final String currencyCode;

        public PriceInfo(Double price, String currencyCode) {
            this.price = price;
            this.currencyCode = currencyCode;
        }
    }
}
