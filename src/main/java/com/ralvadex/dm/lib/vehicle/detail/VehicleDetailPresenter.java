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

import g.a.o;
import g.a.v;

import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter for a vehicle detail screen. Subclasses supply fetchVehicle and hasVehicle; this
 * class pushes the fetched vehicle into subjects and the detailItems list that the view observes.
 */
public abstract class VehicleDetailPresenter extends BaseViewModel {
    private final Navigator navigator;
    protected final CurrencyFormatter formatter;
    protected final StringProvider resources;

    protected CatalogVehicleFull vehicle;
    protected final g.a.j0.a<Integer> progressSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<String> titleSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<String> locationSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<String> descriptionSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<Integer> idSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<List<ImageInfo>> imagesSubject = g.a.j0.a.U0();
    protected final g.a.j0.a<List<DetailItem>> detailsSubject = g.a.j0.a.U0();
    /**
     * Seeded with false so a subscriber sees "not loading" at once, before any fetch starts.
     */
    protected final g.a.j0.a<Boolean> loadingSubject = g.a.j0.a.V0(false);

    protected final ObservableList<Object> detailItems = new ObservableList<>();

    public abstract boolean hasVehicle();

    protected abstract v<CatalogVehicleFull> fetchVehicle(CatalogVehicle vehicle);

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


    private void showLoading(g.a.b0.c_2 disposable) {
        loadingSubject.e(true);
    }

    private void hideLoading() {
        loadingSubject.e(false);
    }


    public Integer getTitleResId() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public void shareVehicle() {
        // Sharing is skipped until a vehicle has been bound, so a tap before loading finishes does
        // nothing.
        if (hasVehicle() && this.vehicle instanceof CatalogVehicleFull) {
            CatalogVehicleFull vehicle = this.vehicle;
            StringBuilder builder = new StringBuilder();
            builder.append(resources.getString(StringRes.vin)).append(": ")
                    .append(vehicle.getVin()).append("\n");
            final String price = formatter.formatPrice(vehicle.getPrice(), vehicle.getCurrency());
            builder.append(resources.formatString(StringRes.label_old_price, price)).append("\n\n");
            builder.append(resources.getString(StringRes.vehicle_label)).append("\n");

            builder.append(resources.getString(StringRes.category)).append(": ")
                    .append(vehicle.getCategory()).append("\n");
            builder.append(resources.getString(StringRes.classId)).append(": ")
                    .append(vehicle.getClassId());
            // Mileage and engine lines are added only when present, each led by its own newline so
            // the text never ends with a blank line.
            if (vehicle.getMileage() != null) {
                builder.append("\n").append(resources.getString(StringRes.milage)).append(": ").append(NumberFormats
                        .formatTwoDecimals(vehicle.getMileage()));

            }
            if (vehicle.getEngine() != null) {
                builder.append("\n").append(resources.getString(StringRes.engine)).append(": ").append(vehicle.getEngine());
            }
            String shareTitle = DisplayUtils2.getShareTitle(getContext());
            DisplayUtils2.share(getContext(), shareTitle, builder.toString());
        }

    }

    public o<Integer> getProgressSubject() {
        return progressSubject;
    }

    public o<Integer> getIdSubject() {
        return idSubject;
    }

    public ObservableList<Object> getDetailItems() {
        return detailItems;
    }

    public o<List<ImageInfo>> getImagesSubject() {
        return imagesSubject;
    }

    public o<String> getDescriptionSubject() {
        return descriptionSubject;
    }

    public o<String> getTitleSubject() {
        return titleSubject;
    }

    public o<String> getLocationSubject() {
        return locationSubject;
    }

    /**
     * The result is observed on the main thread before the loading hooks run, so loadingSubject is
     * emitted there. The observer is added as a disposable so teardown of the view model cancels a
     * pending fetch.
     */
    public void loadVehicle(CatalogVehicle vehicle) {
        final v<CatalogVehicleFull> singleFetch = this.fetchVehicle(vehicle)
                .B(g.a.a0.c.a.a())
                .n(this::showLoading)
                .j(this::hideLoading);

        final ErrorForwardingSingleObserver<CatalogVehicleFull> observer = new ErrorForwardingSingleObserver<CatalogVehicleFull>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onSuccess(CatalogVehicleFull o) {
                super.onSuccess(o);
                // super.onSuccess runs first, then the vehicle is bound to the subjects.
                VehicleDetailPresenter.this.bindVehicle(o);
            }
        };
        singleFetch.O(observer);
        this.addDisposable(observer);
    }


    public o<Boolean> getDetailsAvailable() {
        // Emits true only once a non-empty list has been pushed to detailsSubject.
        return detailsSubject.k0(list -> !list.isEmpty());
    }

    public o<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    /**
     * Empty descriptions and null image lists are not emitted, so the views keep their last value.
     * With no price, the location line shows the "none" string in place of a formatted price.
     */
    protected void bindVehicle(CatalogVehicleFull fetchedVehicle) {
        this.vehicle = fetchedVehicle;
        titleSubject.e(CatalogVehicleBaseExtensionsKt.toDisplayName(vehicle));
        idSubject.e(vehicle.getId());

        if (this.vehicle.getPrice() == null) {
            locationSubject.e(resources.getString(StringRes.catalog_position_none));
        } else {
            locationSubject.e(formatter.formatPriceWithUnit(this.vehicle.getPrice(), this.vehicle.getPriceUnit()));
        }

        if (!TextUtils.isEmpty(fetchedVehicle.getDescription())) {
            descriptionSubject.e(fetchedVehicle.getDescription());
        }

        if (fetchedVehicle.getImages() != null) {
            imagesSubject.e(fetchedVehicle.getImages());
        }

        // Rows come in a fixed order: mileage, category, class, segment, engine, drive. Each row
        // appears only when its value is non-null or non-empty.
        List<DetailItem> details = new ArrayList<>();

        if (fetchedVehicle.getMileage() != null) {
            details.add(new DetailItem(StringRes.milage, NumberFormats.formatWithDigits(fetchedVehicle.getMileage(), 1)));
        }

        if (!TextUtils.isEmpty(fetchedVehicle.getCategory())) {
            details.add(new DetailItem(StringRes.category, fetchedVehicle.getCategory()));
        }
        if (fetchedVehicle.getClassId() != null) {
            details.add(new DetailItem(StringRes.classId, String.valueOf(fetchedVehicle.getClassId())));
        }
        if (!TextUtils.isEmpty(fetchedVehicle.getSegment())) {
            details.add(new DetailItem(StringRes.segment, fetchedVehicle.getSegment()));
        }
        if (!TextUtils.isEmpty(fetchedVehicle.getEngine())) {
            details.add(new DetailItem(StringRes.engine, fetchedVehicle.getEngine()));
        }
        if (!TextUtils.isEmpty(fetchedVehicle.getDrive())) {
            details.add(new DetailItem(StringRes.drive, fetchedVehicle.getDrive()));
        }

        detailItems.e(details);
    }

    /**
     * Opens the photo viewer at the position of the image whose id matches. If there is no match
     * or no bound vehicle, nothing happens.
     */
    public void selectImage(ImageInfo mainImage) {
        if (this.vehicle != null && this.vehicle.getImages() != null) {
            List<ImageInfo> images = vehicle.getImages();

            int selection = -1;
            for (int i = 0; i < images.size(); i++) {
                // Matching is by id, not by object identity, so an equal copy of an image still
                // finds its position.
                if (images.get(i).getId().equals(mainImage.getId())) {
                    selection = i;
                    break;
                }
            }

            if (selection != -1) {
                navigator.q(ServiceLocator.photoViewerScreens.create(images, selection, true));
            }

        }
    }

}
