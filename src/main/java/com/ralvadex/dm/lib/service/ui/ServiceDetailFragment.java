/*
 * Renders one service-history record from a ServiceHistoryItemViewModel held in presenter.
 * onViewCreated binds the widgets, restores the view model from the fragment arguments and builds
 * the two list adapters before it calls bindPresenter. bindPresenter makes fourteen subscriptions
 * on the main thread and sends each value to one show or set method, which writes one part of the
 * layout. Those methods share the widget fields, so none may run before bindViews. onStart asks
 * the view model for the dealer distance. Header taps go to the view model, and the toolbar's
 * navigation icon goes to the host activity.
 */
package com.ralvadex.dm.lib.service.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.ImageInfo;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.widget.ListTitleView;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.preferences.UnitsConverter;
import com.ralvadex.dm.lib.servicehistory.ui.ServiceItemAdapter;
import com.ralvadex.dm.lib.servicehistory2.ServiceHistoryItemViewModel;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import org.threeten.bp.Instant;

public class ServiceDetailFragment extends BaseFragment {
    /**
     * Package-private, like the four service fields below, so ServiceDetailInjector in the same
     * package can assign it before any lifecycle method runs.
     */
    ServiceHistoryItemViewModel presenter;
    CurrencyFormatter currencyFormatter;
    ValueFormatter valueFormatter;
    UnitsConverter unitsConverter;
    DateTextFormatter dateFormatter;

    private Toolbar toolbar;
    private TextView titleLabel;
    private TextView priceLabel;
    private TextView brandLabel;

    private ConstraintLayout headerLayout;
    private ImageView photoView;
    private Button actionButton;
    private TextView subtitleLabel;

    private LinearLayout contentPanel;

    private LinearLayout errorPanel;
    private TextView statusLabel;

    private RecyclerView servicesList;

    private LinearLayout ratingPanel;
    private TextView ratingLabel;
    private RecyclerView relatedList;

    private LinearLayout emptyPanel;

    private ListTitleView partsTitle;
    private ViewGroup partsContainer;
    private TextView partsCountLabel;
    private TextView partsTotalLabel;

    private LinearLayout historyPanel;
    private TextView noteLabel;

    private ProgressBar loadingBar;

    /**
     * Both adapters are created in onViewCreated and filled at the end of bindPresenter, and they
     * stay null until then.
     */
    private MultiTypeAdapter servicesAdapter;
    private MultiTypeAdapter relatedAdapter;

    /**
     * Hands the press to the host activity's back handling. getActivity() returns null once the
     * fragment is detached, so this listener is only valid while attached.
     */
    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * A header tap only calls loadDealer on the view model and changes no view directly.
     */
    private void onHeaderClick(View view) {
        presenter.loadDealer();
    }

    /**
     * Registers one ServiceItemAdapter renderer built with the current context, the injected
     * currency formatter and a null third argument. It uses getContext(), so it must be called
     * while attached; onViewCreated is where it runs.
     */
    protected MultiTypeAdapter createServicesAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerRenderer(
                new ServiceItemAdapter(getContext(), currencyFormatter, null));
        return adapter;
    }

    /**
     * Combiner for the subtitle stream. With a present odometer, the vehicle name and the
     * odometer's decimal string fill service_vehicle_mileage_format, so "Civic" with 52000 passes
     * "Civic" and "52000". An empty Optional returns the name unchanged.
     */
    protected String formatTitle(String vehicleName, Optional<Integer> odometer) {
        if (odometer.isPresent()) {
            return getString(StringRes.service_vehicle_mileage_format, vehicleName, String.valueOf(odometer.get()));
        } else {
            return vehicleName;
        }
    }

    /**
     * Each stream is switched to the Android main thread before its handler runs, because every
     * handler writes to views. Stream errors go to Timber instead of being thrown, and every
     * subscription is handed to addDisposables.
     */
    protected void bindPresenter(ServiceHistoryItemViewModel presenter) {
        // combineLatest emits a subtitle only after both the vehicle title and the mileage have
        // emitted at least once. After that it emits again whenever either one changes, pairing
        // the new value with the other's latest.
        addDisposables(
                presenter.getServiceName()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showTitle,
                                timber.log.Timber::e),
                Observable.combineLatest(
                                presenter.getVehicleTitle(),
                                presenter.getMileage(),
                                this::formatTitle)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showSubtitle,
                                timber.log.Timber::e),
                presenter.getPriceInfo()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showPrice,
                                timber.log.Timber::e),
                presenter.getServiceDate()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showBrand,
                                timber.log.Timber::e),
                presenter.getDealerSummary()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showHeader,
                                timber.log.Timber::e),
                presenter.getLoading()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setLoading,
                                timber.log.Timber::e),
                presenter.getHasServices()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setErrorVisible,
                                timber.log.Timber::e),
                presenter.getServicesCost()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showStatus,
                                timber.log.Timber::e),
                presenter.getHasParts()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setRatingVisible,
                                timber.log.Timber::e),
                presenter.getPartsCost()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showRating,
                                timber.log.Timber::e),
                presenter.getDetailsLoaded()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setContentVisible,
                                timber.log.Timber::e),
                presenter.getOdometer()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showPartsCount,
                                timber.log.Timber::e),
                presenter.getHasNote()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::setHistoryVisible,
                                timber.log.Timber::e),
                presenter.getNote()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                this::showNote,
                                timber.log.Timber::e));
        // Unlike the values above, the two attribute lists are read once here instead of being
        // subscribed to. servicesAdapter and relatedAdapter must already be non-null, which
        // onViewCreated ensures by creating them first.
        servicesAdapter.setItems(presenter.getServiceAttributes());
        relatedAdapter.setItems(presenter.getPartAttributes());
    }

    /**
     * Looks up every widget field from the inflated layout. The toolbar panel, the detail panel
     * and three list titles are only held in locals. This must run before bindPresenter, since
     * each handler writes to these fields.
     */
    protected void bindViews(View view) {
        toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        LinearLayout toolbarPanel = view.findViewById(ViewIds.toolbar_panel);
        LinearLayout detailPanel = view.findViewById(ViewIds.detail_panel);
        titleLabel = (TextView) view.findViewById(ViewIds.title_label);
        priceLabel = (TextView) view.findViewById(ViewIds.price_label);
        brandLabel = (TextView) view.findViewById(ViewIds.brand_label);
        headerLayout = (ConstraintLayout) view.findViewById(ViewIds.header_layout);
        photoView = (ImageView) view.findViewById(ViewIds.photo_view);
        actionButton = (Button) view.findViewById(ViewIds.header_action_button);
        subtitleLabel = (TextView) view.findViewById(ViewIds.subtitle_label);
        contentPanel = (LinearLayout) view.findViewById(ViewIds.content_panel);
        errorPanel = (LinearLayout) view.findViewById(ViewIds.error_panel);
        ListTitleView servicesTitle = view.findViewById(ViewIds.services_title);
        statusLabel = (TextView) view.findViewById(ViewIds.status_label);
        servicesList = (RecyclerView) view.findViewById(ViewIds.services_list);
        ratingPanel = (LinearLayout) view.findViewById(ViewIds.rating_panel);
        ListTitleView ratingTitle = view.findViewById(ViewIds.rating_title);
        ratingLabel = (TextView) view.findViewById(ViewIds.rating_label);
        relatedList = (RecyclerView) view.findViewById(ViewIds.related_list);
        emptyPanel = (LinearLayout) view.findViewById(ViewIds.empty_panel);
        partsTitle = (ListTitleView) view.findViewById(ViewIds.parts_title);
        partsContainer = (ViewGroup) view.findViewById(ViewIds.parts_container);
        // These two labels are searched inside partsContainer rather than the whole view, so the
        // layout must place them under it. If parts_container is missing, the lookup returns null
        // and these calls throw.
        partsCountLabel = (TextView) partsContainer.findViewById(ViewIds.parts_count_label);
        partsTotalLabel = (TextView) partsContainer.findViewById(ViewIds.parts_total_label);
        historyPanel = (LinearLayout) view.findViewById(ViewIds.history_panel);
        ListTitleView historyTitle = view.findViewById(ViewIds.history_title);
        noteLabel = (TextView) view.findViewById(ViewIds.note_label);
        loadingBar = (ProgressBar) view.findViewById(ViewIds.loading_bar);
    }

    /**
     * Converts the Instant to the user's local date, formats it with dateFormatter and inserts it
     * into service_date_format in brandLabel.
     */
    protected void showBrand(Instant serviceDate) {
        brandLabel.setText(getString(StringRes.service_date_format,
                dateFormatter.formatDate(DateTimeUtilsKt.toUserLocalDate(serviceDate))));
    }

    /**
     * A null image leaves photoView showing whatever it had; otherwise the image loads with the
     * dealer placeholder. The action button appears only when a distance is present, showing it
     * rounded by valueFormatter. Otherwise the button is GONE and takes no layout space.
     */
    protected void showHeader(ServiceHistoryItemViewModel.DealerSummary summary) {
        ImageInfo image = summary.getImage();
        if (image != null) {
            ImageLoader.displayWithPlaceholder(
                    photoView,
                    image,
                    getResources().getDrawable(DrawableRes.placeholder_dealer));
        }

        subtitleLabel.setText(summary.getDealerName());
        if (summary.getDistance() != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(
                    valueFormatter.formatDistanceRounded(
                            summary.getDistance()));
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException. True swaps the content
     * panel for the progress bar, and false swaps them back.
     */
    protected void setLoading(Boolean loading) {
        if (loading) {
            loadingBar.setVisibility(View.VISIBLE);
            contentPanel.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            contentPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero or a negative value hides both the parts title and the container. A positive value
     * shows them and builds the unit label from mileage_unit_format and the formatter's unit
     * resource. The value is passed through kmToMiles and rounded, so a conversion result of
     * 1234.6 prints 1235. A null parameter throws on unboxing.
     */
    protected void showPartsCount(Integer odometer) {
        if (odometer.intValue() > 0) {
            partsTitle.setVisibility(View.VISIBLE);
            partsContainer.setVisibility(View.VISIBLE);
            String odometerLabel = String.format(
                    getString(StringRes.mileage_unit_format),
                    getString(valueFormatter.getSpeedUnitLabelRes()));
            partsCountLabel.setText(odometerLabel);
            int odomDisplay = Math.round(unitsConverter.kmToMiles(odometer).floatValue());
            // the shown value is capped at six digits
            if (odomDisplay > 999999) {
                odomDisplay = 999999;
            }
            partsTotalLabel.setText(NumberFormats.formatMaxDigits(odomDisplay, 0));
        } else {
            partsTitle.setVisibility(View.GONE);
            partsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The rating panel is visible exactly when the hasParts stream emits true; a null emission
     * throws on unboxing.
     */
    protected void setRatingVisible(Boolean hasParts) {
        ratingPanel.setVisibility(hasParts ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the parts cost with its date through formatCurrencyOrLabel, using the same false flag
     * as showStatus.
     */
    protected void showRating(ServiceHistoryItemViewModel.PriceAndDate info) {
        ratingLabel.setText(currencyFormatter.formatCurrencyOrLabel(info.price, info.date, false));
    }

    protected void showNote(String note) {
        noteLabel.setText(note);
    }

    /**
     * The history panel holding noteLabel is visible exactly when the hasNote stream emits true.
     */
    protected void setHistoryVisible(Boolean hasNote) {
        historyPanel.setVisibility(hasNote ? View.VISIBLE : View.GONE);
    }

    /**
     * The error panel is visible exactly when the hasServices stream emits true and gone when it
     * emits false.
     */
    protected void setErrorVisible(Boolean hasServices) {
        errorPanel.setVisibility(hasServices ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the services cost, formatted the same way as the rating label.
     */
    protected void showStatus(ServiceHistoryItemViewModel.PriceAndDate info) {
        statusLabel.setText(currencyFormatter.formatCurrencyOrLabel(info.price, info.date, false));
    }

    /**
     * Receives the text built by formatTitle through combineLatest.
     */
    protected void showSubtitle(String vehicleDesc) {
        toolbar.setSubtitle(vehicleDesc);
    }

    /**
     * Prefixes the label with '#', so "1234" becomes the toolbar title "#1234".
     */
    protected void showTitle(String serviceLabel) {
        toolbar.setTitle(String.valueOf('#') + serviceLabel);
    }

    /**
     * A null price hides both titleLabel and priceLabel. Otherwise the price is formatted with its
     * date, and both labels are shown together, so the title never appears without a price.
     */
    protected void showPrice(ServiceHistoryItemViewModel.PriceAndDate info) {
        if (info.price != null) {
            priceLabel.setText(currencyFormatter.formatCurrency(info.price, info.date));
            titleLabel.setVisibility(View.VISIBLE);
            priceLabel.setVisibility(View.VISIBLE);
        } else {
            titleLabel.setVisibility(View.GONE);
            priceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * The empty panel is visible exactly when the detailsLoaded stream emits true and gone when it
     * emits false.
     */
    protected void setContentVisible(Boolean detailsPresent) {
        emptyPanel.setVisibility(detailsPresent ? View.VISIBLE : View.GONE);
    }

    /**
     * Records a screen view each time a view is created, then inflates without attaching, because
     * the fragment manager adds the returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        analytics.trackScreen(StringRes.analytics_screen_service_item);
        return inflater.inflate(LayoutIds.fragment_service_item, container, false);
    }

    /**
     * Runs on every start, so the distance request repeats each time the fragment becomes visible
     * again. RxPermissions is built from the host activity, which is attached at this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.loadDealerDistance(new RxPermissions(getHostActivity()));
    }

    /**
     * The order matters. The view model is registered, the views are bound and the arguments
     * restored before any subscription. The adapters exist before bindPresenter calls setItems on
     * them, and the click listeners are attached last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerPresenter(presenter);
        bindViews(view);
        presenter.restoreArguments(getArguments());

        servicesAdapter = createServicesAdapter();
        servicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        servicesList.setAdapter(servicesAdapter);
        // The list's own size does not depend on its adapter contents. With nested scrolling off,
        // it moves with its scrolling parent instead of scrolling on its own.
        servicesList.setHasFixedSize(true);
        servicesList.setNestedScrollingEnabled(false);

        relatedAdapter = createRelatedAdapter();
        relatedList.setLayoutManager(new LinearLayoutManager(getContext()));
        relatedList.setAdapter(relatedAdapter);

        bindPresenter(presenter);

        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        headerLayout.setOnClickListener(v -> onHeaderClick(v));
    }

    /**
     * Supplies title_service_item to BaseFragment through this override.
     */
    @Override
    protected Integer getMenuResId() {
        return StringRes.title_service_item;
    }

    /**
     * Built exactly like the services adapter, with the same renderer type, formatter and null
     * third argument. Either method can be overridden without affecting the other list.
     */
    protected MultiTypeAdapter createRelatedAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.registerRenderer(
                new ServiceItemAdapter(getContext(), currencyFormatter, null));
        return adapter;
    }
}
