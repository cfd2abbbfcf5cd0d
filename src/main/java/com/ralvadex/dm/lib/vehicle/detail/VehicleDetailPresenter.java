/*
 * Abstract view model for a vehicle detail screen. Subclasses supply fetchVehicle and hasVehicle.
 * loadVehicle runs the fetch behind a loading flag, and bindVehicle turns the result into values
 * pushed through BehaviorSubjects and the detailItems list. Views read those streams through the
 * getters, and each BehaviorSubject replays its latest value to late subscribers. shareVehicle and
 * selectImage read the bound vehicle, so neither does anything until a vehicle is bound.
 */
package com.ralvadex.dm.lib.vehicle.detail;

import android.text.TextUtils;

import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.CatalogVehicleFull;
import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.catalog.details.DetailItem;
import com.ralvadex.dm.lib.extensions.CatalogVehicleBaseExtensionsKt;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public abstract class VehicleDetailPresenter extends BaseViewModel {
    private final Navigator navigator;
    protected final CurrencyFormatter formatter;
    protected final StringProvider resources;

    /**
     * Null until bindVehicle runs; replaced on every successful load.
     */
    protected CatalogVehicleFull vehicle;
    protected final io.reactivex.subjects.BehaviorSubject<Integer> progressSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<String> titleSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<String> locationSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<String> descriptionSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<Integer> idSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<List<ImageInfo>> imagesSubject = io.reactivex.subjects.BehaviorSubject.create();
    protected final io.reactivex.subjects.BehaviorSubject<List<DetailItem>> detailsSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Starts at false, so a subscriber sees a not-loading state before any fetch begins.
     */
    protected final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Holds the same DetailItem rows as detailsSubject; bindVehicle replaces its whole contents on
     * each bind.
     */
    protected final ObservableList<Object> detailItems = new ObservableList<>();

    public abstract boolean hasVehicle();

    protected abstract Single<CatalogVehicleFull> fetchVehicle(CatalogVehicle vehicle);

    public VehicleDetailPresenter(BaseActivity context,
                                  UserSessionManager sessionManager,
                                  CurrencyFormatter formatter,
                                  StringProvider resources,
                                  Navigator navigator
    ) {
        super(context, sessionManager);
        this.formatter = formatter;
        this.resources = resources;
        this.navigator = navigator;
    }

    public void onDetached(){}


    /**
     * The Disposable parameter only lets this method match doOnSubscribe's consumer; it is not
     * read.
     */
    private void showLoading(io.reactivex.disposables.Disposable disposable) {
        loadingSubject.onNext(true);
    }

    /**
     * Called from doFinally, so loading is cleared on success, error or disposal alike.
     */
    protected void hideLoading() {
        loadingSubject.onNext(false);
    }


    /**
     * Returns null here, as do getStatusBarColor and getTitle; non-null values come only from
     * overrides.
     */
    public Integer getTitleResId() {
        return null;
    }

    /** The status bar colour the detail screen asks for; null keeps the activity's own. */
    public Integer getStatusBarColor() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public void shareVehicle() {
        // The instanceof test also fails on null, so nothing is shared before a vehicle is bound,
        // even if hasVehicle returns true.
        if (hasVehicle() && this.vehicle instanceof CatalogVehicleFull) {
            CatalogVehicleFull vehicle = this.vehicle;
            // Lines run VIN, price label, a blank line, the vehicle label, category, then class;
            // with mileage and engine set, two more lines follow, each prefixed by a newline so
            // the text never ends with one.
            StringBuilder builder = new StringBuilder();
            builder.append(resources.getString(StringRes.vin)).append(": ")
                    .append(vehicle.getVin()).append("\n");
            final String price = formatter.formatPrice(vehicle.getPrice(), vehicle.getCurrencySymbol());
            builder.append(resources.formatString(StringRes.label_old_price, price)).append("\n\n");
            builder.append(resources.getString(StringRes.vehicle_label)).append("\n");

            builder.append(resources.getString(StringRes.category)).append(": ")
                    .append(vehicle.getBodyType()).append("\n");
            builder.append(resources.getString(StringRes.classId)).append(": ")
                    .append(vehicle.getClassId());
            // Mileage uses two decimals here, while bindVehicle formats it with one digit; engine
            // is only null-checked, so an empty string still adds an engine line with an empty
            // value.
            if (vehicle.getMileage() != null) {
                builder.append("\n").append(resources.getString(StringRes.milage)).append(": ").append(NumberFormats
                        .formatTwoDecimals(vehicle.getMileage()));

            }
            if (vehicle.getEngineType() != null) {
                builder.append("\n").append(resources.getString(StringRes.engine)).append(": ").append(vehicle.getEngineType());
            }
            String shareTitle = DisplayUtils2.getShareTitle(getContext());
            DisplayUtils2.share(getContext(), shareTitle, builder.toString());
        }

    }

    public Observable<Integer> getProgressSubject() {
        return progressSubject;
    }

    public Observable<Integer> getIdSubject() {
        return idSubject;
    }

    public ObservableList<Object> getDetailItems() {
        return detailItems;
    }

    public Observable<List<ImageInfo>> getImagesSubject() {
        return imagesSubject;
    }

    public Observable<String> getDescriptionSubject() {
        return descriptionSubject;
    }

    public Observable<String> getTitleSubject() {
        return titleSubject;
    }

    public Observable<String> getLocationSubject() {
        return locationSubject;
    }

    public void loadVehicle(CatalogVehicle vehicle) {
        // observeOn puts onSuccess, and with it bindVehicle's emissions, on the Android main
        // thread; doOnSubscribe and doFinally bracket the whole fetch with the loading flag.
        final Single<CatalogVehicleFull> singleFetch = this.fetchVehicle(vehicle)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading);

        // Only success is handled here. Errors go to the forwarding observer built with the
        // activity and error handler, and super.onSuccess runs before binding.
        final ErrorForwardingSingleObserver<CatalogVehicleFull> observer = new ErrorForwardingSingleObserver<CatalogVehicleFull>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(CatalogVehicleFull o) {
                super.onSuccess(o);
                VehicleDetailPresenter.this.bindVehicle(o);
            }
        };
        singleFetch.subscribeWith(observer);
        // The observer is handed to addDisposable so it is tracked with the view model's other
        // disposables.
        this.addDisposable(observer);
    }


    public Observable<Boolean> getDetailsAvailable() {
        // Emits nothing until the first bind. After that it is true when at least one row was
        // built; for example, a vehicle with only a body type gives one row and true.
        return detailsSubject.map(list -> !list.isEmpty());
    }

    public Observable<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    protected void bindVehicle(CatalogVehicleFull fetchedVehicle) {
        this.vehicle = fetchedVehicle;
        titleSubject.onNext(CatalogVehicleBaseExtensionsKt.toDisplayName(vehicle));
        idSubject.onNext(vehicle.getDealersCount());

        // Location carries the formatted price, or the no-position string when the price is null.
        if (this.vehicle.getPrice() == null) {
            locationSubject.onNext(resources.getString(StringRes.catalog_position_none));
        } else {
            locationSubject.onNext(formatter.formatPrice(this.vehicle.getPrice(), this.vehicle.getCurrencySymbol()));
        }

        // Description and images are emitted only when present, so if a later vehicle lacks them
        // these subjects keep the previous vehicle's values.
        if (!TextUtils.isEmpty(fetchedVehicle.getDescription())) {
            descriptionSubject.onNext(fetchedVehicle.getDescription());
        }

        if (fetchedVehicle.getImages() != null) {
            imagesSubject.onNext(fetchedVehicle.getImages());
        }

        // Rows are added in a fixed order (mileage, category, class, segment, engine, drive), each
        // only when set. For example, null mileage, body type "SUV", class 3 and empty other
        // strings give two rows: category "SUV", then class "3".
        List<DetailItem> details = new ArrayList<>();

        if (fetchedVehicle.getMileage() != null) {
            details.add(new DetailItem(StringRes.milage, NumberFormats.formatWithDigits(fetchedVehicle.getMileage(), 1)));
        }

        if (!TextUtils.isEmpty(fetchedVehicle.getBodyType())) {
            details.add(new DetailItem(StringRes.category, fetchedVehicle.getBodyType()));
        }
        if (fetchedVehicle.getClassId() != null) {
            details.add(new DetailItem(StringRes.classId, String.valueOf(fetchedVehicle.getClassId())));
        }
        if (!TextUtils.isEmpty(fetchedVehicle.getSegment())) {
            details.add(new DetailItem(StringRes.segment, fetchedVehicle.getSegment()));
        }
        if (!TextUtils.isEmpty(fetchedVehicle.getEngineType())) {
            details.add(new DetailItem(StringRes.engine, fetchedVehicle.getEngineType()));
        }
        if (!TextUtils.isEmpty(fetchedVehicle.getDriveUnit())) {
            details.add(new DetailItem(StringRes.drive, fetchedVehicle.getDriveUnit()));
        }

        // The list is updated before detailsSubject emits, so a subscriber reacting to the
        // emission already finds detailItems current.
        detailItems.setAll(details);
        detailsSubject.onNext(details);
    }

    public void selectImage(ImageInfo mainImage) {
        if (this.vehicle != null && this.vehicle.getImages() != null) {
            List<ImageInfo> images = vehicle.getImages();

            // -1 marks no match. The loop compares ids, not references, so a different ImageInfo
            // object with the same id still matches.
            int selection = -1;
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getId().equals(mainImage.getId())) {
                    selection = i;
                    break;
                }
            }

            // For example, images with ids a, b, c and a mainImage with id b give selection 1, and
            // the photo viewer opens at index 1; an unknown id opens nothing.
            if (selection != -1) {
                navigator.navigateTo(ServiceLocator.photoViewerScreens.forImagesWithIndex(images, selection, true));
            }

        }
    }

}
