/*
 * Builds the dashboard screen from a base layout plus optional sections chosen by the app
 * configuration, each bound to the shared view model. onCreate and onViewCreated subscribe to the
 * view model's streams and route each emission to a handler that updates the toolbar, status text,
 * map layer, alert banner, indicator carousel, expandable indicator list or a dialog. Section
 * views are stored in fields only when their section is inflated, so the handlers for them check
 * those fields before use. setupSections must run before the view subscriptions. Start/stop and
 * resume/pause each pair a view model request with a matching disposal call.
 */
package com.ralvadex.dm.lib.dashboardhome;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.TirePressureInfo;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog;
import com.ralvadex.dm.lib.commons.ui.ToolbarStyler;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment2;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.DataBindingRx;
import com.ralvadex.dm.lib.databinding.FragmentDashboardBinding;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCarIndicatorView;
import com.ralvadex.dm.lib.features.dashboard.ui.DashboardCardAdapter;
import com.ralvadex.dm.lib.features.dashboard.ui.WidthAdjustedAdapter;
import com.ralvadex.dm.lib.features.main.MainScreenActivity;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;
import com.ralvadex.dm.lib.dashboard.TrackingTimestamp;
import com.ralvadex.dm.lib.vehicle.state.CarIndicatorState;
import com.ralvadex.dm.lib.vehicle.state.CarIndicatorTile;
import com.ralvadex.dm.lib.vehicle.state.CarStatusTile;
import com.ralvadex.dm.lib.vehicle.state.IndicatorItem;
import com.ralvadex.dm.lib.vehicle.state.VehicleStateOptions;
import com.mapbox.mapboxsdk.maps.MapView;

import io.reactivex.Observable;

import java.util.List;

import toothpick.config.Module;

public class DashboardFragment extends BaseFragment2 {
    /**
     * Dimension resource id. Its pixel size is the per-side card margin that itemWidthSupplier
     * subtracts when it splits the screen width.
     */
    protected static final int itemSpacing = DimenIds.A;
    public com.ralvadex.dm.lib.core.resources.ResourceProvider component;
    public DashboardViewModel presenter;
    private LinearLayout listContainer;
    private Button showAllButton;
    private View statusView;
    private TextView titleLabel;
    public ValueFormatter pressureFormatter;
    public DateTextFormatter timeFormatter;
    private TextView statusText;
    private LinearLayout alertContainer;
    private TextView alertText;
    /**
     * Only set when the eco driving section is inflated; it receives every status update through
     * updateStatus, including null states.
     */
    private VehicleMapLayer mapHolder;
    private Toolbar toolbar;

    public AppConfig appConfig;
    /**
     * Created by setupRecycler inside the carousel section and left null when no car indicators
     * are configured, which is why refreshAdapter checks it.
     */
    CompositeAdapter adapter;
    /**
     * Holds listContainer and showAllButton. It is added directly under the carousel and stays
     * hidden until extra indicators arrive.
     */
    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.G0, container, false);
    }

    /**
     * Inflates a section layout with data binding and sets the presenter on both binding variables
     * the section layouts may use. It then appends the root to host, so sections appear in call
     * order, and returns that root for further view lookups.
     */
    private View inflateSection(LinearLayout host, int layoutId) {
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, host, false);
        binding.setVariable(com.ralvadex.dm.lib.BindingVariables.H, presenter);
        // Most section bindings (health, efficiency, my car, fixed indicators) name it viewModel.
        binding.setVariable(com.ralvadex.dm.lib.BindingVariables.viewModel, presenter);
        host.addView(binding.getRoot());
        return binding.getRoot();
    }

    private void onShowAllClick(View clicked) {
        presenter.toggleFlag();
    }

    /**
     * Casts the host activity, which is why onViewCreated registers this listener only when the
     * host is a MainScreenActivity.
     */
    private void onNavigationClick(View clicked) {
        ((MainScreenActivity) getHostActivity()).openDrawer();
    }

    private void onDetailsClick(View clicked) {
        presenter.emitTrackingState();
    }

    private void onCarStateChanged(View root, CarStatusTile carState) {
        bindCarIndicators(root, carState);
    }

    @Override
    protected Integer getTitleRes() {
        return StringRes.K4;
    }

    /**
     * These three subscriptions start before any view exists, so their handlers can run while
     * section fields are still null; setStatusHidden and updateStatus check their fields for that
     * reason.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDisposables(
                presenter.getUnlockState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::setStatusHidden, e -> timber.log.Timber.e(e)),
                DataBindingRx.fromObservableField(presenter.alertState).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateStatus, e -> timber.log.Timber.e(e)),
                presenter.getRefreshes().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showErrorDialog, e -> timber.log.Timber.e(e))
        );
        // Recorded once per fragment creation, not each time the view is recreated.
        analytics.trackEvent(StringRes.X0);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the layout that onCreateView already inflated instead of inflating it again, then
        // hands the view model to the binding and to the base class.
        FragmentDashboardBinding binding = FragmentDashboardBinding.bind(view);
        binding.setViewModel(presenter);
        registerPresenter(presenter);
        int navigationIcon = DrawableRes.U8;
        int foreground = getResources().getColor(ColorIds.I);
        toolbar = view.findViewById(ViewIds.Bg);
        toolbar.setTitle(StringRes.zi);
        toolbar.setNavigationIcon(navigationIcon);
        // Tints the navigation drawable with the foreground color; SRC_ATOP keeps the icon's shape
        // and replaces its colors.
        toolbar.getNavigationIcon().setColorFilter(foreground, PorterDuff.Mode.SRC_ATOP);
        if (getHostActivity() instanceof MainScreenActivity) {
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        // Must run before the subscriptions below, because their handlers read the section fields
        // that it assigns.
        setupSections(view);
        alertContainer = view.findViewById(ViewIds.ta);
        alertText = view.findViewById(ViewIds.ua);
        view.findViewById(ViewIds.va).setOnClickListener(this::onDetailsClick);
        // The expandable list is re-rendered whenever either the extra indicators or the toggle
        // state emits, after limitItems has cut it to three rows while collapsed.
        addDisposables(
                presenter.getVehicleState().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showMessage, e -> timber.log.Timber.e(e)),
                DataBindingRx.fromObservableField(presenter.sensorStatus).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(carState -> onCarStateChanged(view, carState), e -> timber.log.Timber.e(e)),
                DataBindingRx.fromObservableField(presenter.indicators).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::refreshAdapter, e -> timber.log.Timber.e(e)),
                Observable.combineLatest(presenter.getExtraIndicators(), presenter.getToggleState(), this::limitItems).subscribe(this::renderList, e -> timber.log.Timber.e(e)),
                presenter.getExtraIndicators().subscribe(this::updateShowAllVisibility, e -> timber.log.Timber.e(e)),
                presenter.getToggleState().subscribe(this::updateShowAllText, e -> timber.log.Timber.e(e)),
                presenter.getTimestamps().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::updateAlert, e -> timber.log.Timber.e(e)),
                presenter.getTrackings().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showNotice, e -> timber.log.Timber.e(e))
        );
    }

    /**
     * Returns a provider that the card delegates call to size each card. Screen width and spacing
     * are read once, when the provider is created, while the item count is read again on every
     * call.
     */
    protected javax.inject.Provider<Integer> itemWidthSupplier() {
        return new javax.inject.Provider<Integer>() {
            private int screenWidth = DisplayUtils.getScreenWidth(DashboardFragment.this.getContext());
            private int spacing = getContext().getResources().getDimensionPixelSize(itemSpacing);

            @Override
            public Integer get() {
                int size = adapter.getItemCount();
                // Each of the size + 1 gaps loses a spacing margin on both sides. Example: with
                // width 1080 and spacing 8, three cards give 1080 - 4*2*8 = 1016, so each card is
                // 338 pixels after integer division. Five cards give 1080 - 96 = 984, and 984 /
                // 3.2 truncates to 307.
                int adjustedScreenWidth = screenWidth - (size + 1) * 2 * spacing;
                // up to three cards share the width; with more, part of the next card stays visible
                return size <= 3 ? adjustedScreenWidth / size : (int)(adjustedScreenWidth / (3 + 0.2f));
            }
        };
    }

    /**
     * An empty Optional hides the banner. A present instant is converted to the user's date time,
     * formatted, and inserted into the alert string.
     */
    protected void updateAlert(Optional<org.threeten.bp.Instant> optional) {
        if (optional.isPresent()) {
            alertContainer.setVisibility(View.VISIBLE);
            String formattedDate = timeFormatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(optional.get()), false);
            alertText.setText(getString(StringRes.Mc, formattedDate));
        } else {
            alertContainer.setVisibility(View.GONE);
        }
    }

    void showMessage(VehicleIcon icon) {
        // Restyles the toolbar for the icon emitted by the view model's vehicle state stream.
        ToolbarStyler.apply(toolbar, icon);
    }

    /**
     * statusView exists only when the eco driving section is enabled; without it, unlock-state
     * emissions change nothing.
     */
    protected void setStatusHidden(boolean shouldHide) {
        if (statusView != null) {
            int visibility = shouldHide ? View.GONE : View.VISIBLE;
            statusView.setVisibility(visibility);
        }
    }

    /**
     * Parking and waiting-for-new-route states get one start drawable, and in-route and towing get
     * another. Any other moving state keeps whichever drawable was set before, while the label is
     * still updated. A null state hides the text.
     */
    protected void updateStatus(VehicleStateOptions state) {
        if (statusText != null) {
            if (state != null) {
                if (state.getMovingState() == MovingState.PARKING
                        || state.getMovingState() == MovingState.WAITING_FOR_NEW_ROUTE) {
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableRes.w5, 0, 0, 0);
                } else if (state.getMovingState() == MovingState.IN_ROUTE
                        || state.getMovingState() == MovingState.TOWING) {
                    statusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            DrawableRes.c5, 0, 0, 0);
                }
                statusText.setText(state.label);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }
        // This runs even when state is null or statusText is missing, so mapHolder is checked on
        // its own.
        if (mapHolder != null) {
            mapHolder.updateVehicleState(state);
        }
    }

    /**
     * Builds a one-button dialog whose body text depends on the tracking flag and whose footer
     * shows the tracking timestamp as a user date time. It records the screen view after the
     * dialog is shown.
     */
    protected void showNotice(TrackingTimestamp tracking) {
        final String message = tracking.tracking ? getString(StringRes.Lc) : getString(StringRes.Kc);
        final String formattedDate =
                timeFormatter.formatDateTime(DateTimeUtilsKt.toUserDateTime(tracking.timestamp), false);
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.q));
        builder.setIcon(getResources().getDrawable(DrawableRes.v7));
        builder.setTitle(getString(StringRes.Ik));
        builder.setBodyText(message);
        builder.setFooterText(getString(StringRes.Nc, formattedDate));
        builder.setPositiveTextRes(StringRes.Zi);
        builder.show();
        analytics.trackScreen(requireActivity(), StringRes.J4, getClass());
    }

    /**
     * Sections are appended to the same container in this fixed order, each behind its own
     * configuration check, so the on-screen order follows the order of these blocks.
     */
    protected void setupSections(View root) {
        final LinearLayout container = root.findViewById(ViewIds.f0);

        if (AppConfigLookup.isSupportChatEnabled(appConfig)) {
            inflateSection(container, LayoutIds.P);
        }

        if (AppConfigLookup.isOdometerEnabled(appConfig)) {
            inflateSection(container, LayoutIds.R);
        }

        // The carousel section creates adapter, emptyView, listContainer and showAllButton.
        // Handlers that use these fields do nothing when the configured indicator list is empty.
        if (!AppConfigLookup.getCarIndicators(appConfig).isEmpty()) {
            addCarouselSection(container);
        }

        // statusView, mapHolder, titleLabel and statusText are only set when this section is
        // enabled. setStatusHidden and updateStatus check statusText, statusView and mapHolder for
        // null.
        if (AppConfigLookup.isEcoDrivingEnabled(appConfig)) {
            statusView = inflateSection(container, LayoutIds.N);
            final MapView map = statusView.findViewById(ViewIds.Z8);
            mapHolder = new VehicleMapLayer(map, getLifecycleProvider());
            titleLabel = statusView.findViewById(ViewIds.dh);
            titleLabel.setText(String.format("%s:", getString(StringRes.tb)));
            statusText = statusView.findViewById(ViewIds.ah);
        }

        if (AppConfigLookup.isReminderEnabled(appConfig)) {
            inflateSection(container, LayoutIds.O);
        }
    }

    /**
     * Rebuilds the list from scratch: it removes all rows, then inflates one row per item with
     * icon, description and value text. An empty list, or a missing carousel section, leaves the
     * container as it was.
     */
    protected void renderList(List<IndicatorItem> items) {
        if (listContainer != null && !items.isEmpty()) {
            listContainer.removeAllViews();
            for (IndicatorItem item : items) {
                View row = LayoutInflater.from(getContext())
                        .inflate(LayoutIds.L4,  listContainer, false);
                ImageView icon = row.findViewById(ViewIds.Y6);
                TextView title = row.findViewById(ViewIds.wg);
                TextView data = row.findViewById(ViewIds.i4);
                icon.setImageResource(item.getListIconId());
                title.setText(item.getDescriptionResId());
                data.setText(item.getValueText());
                listContainer.addView(row);
            }
        }
    }

    /**
     * Keeps only the first three items while the list is collapsed. Example: five items with
     * allShown false give items 0 to 2. With allShown true, or with three items or fewer, the list
     * passes through unchanged. The returned sublist is a view of the given list.
     */
    protected List<IndicatorItem> limitItems(List<IndicatorItem> items, Boolean allShown) {
        return items.size() > 3 && !allShown ? items.subList(0, 3) : items;
    }

    /**
     * Picks one of two button labels from the toggle state. Does nothing when the carousel section
     * was not inflated.
     */
    protected void updateShowAllText(boolean shown) {
        if (showAllButton != null) {
            showAllButton.setText(shown ? StringRes.Ig : StringRes.Jg);
        }
    }

    /**
     * emptyView also guards showAllButton, since addCarouselSection creates both together. The
     * panel shows when any extra indicator exists, and the button shows only when there are more
     * items than the three shown while collapsed.
     */
    protected void updateShowAllVisibility(List<IndicatorItem> items) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        showAllButton.setVisibility(items.size() > 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Horizontal carousel whose adapter has three delegates: one for cards and one for each of two
     * tile types. All of them share one width provider, so every card's width depends on the total
     * item count.
     */
    protected void setupRecycler(View parent) {
        RecyclerView recycler = parent.findViewById(ViewIds.E3);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recycler.setNestedScrollingEnabled(true);
        adapter = new CompositeAdapter();
        javax.inject.Provider<Integer> supplier = itemWidthSupplier();
        adapter.addDelegate(new DashboardCardAdapter(getContext(), supplier, presenter));
        adapter.addDelegate(new WidthAdjustedAdapter<>(CarIndicatorState.class,
                getContext(), LayoutIds.C5, supplier, null));
        adapter.addDelegate(new WidthAdjustedAdapter<>(CarIndicatorTile.class,
                getContext(), LayoutIds.P4, supplier, null));
        recycler.setAdapter(adapter);
    }

    /**
     * Replaces the whole item list and redraws everything, so the width provider's new item count
     * reaches every visible card.
     */
    protected void refreshAdapter(List<IndicatorItem> indicators) {
        if (adapter == null) {
            return;
        }
        adapter.setItems(indicators);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the same one-button error dialog for each emission of the refresh stream.
     */
    public void showErrorDialog(Object reason) {
        ButtonDialog.Builder builder = new ButtonDialog.Builder(getContext());
        builder.setIcon(getContext().getDrawable(DrawableRes.x7));
        builder.setBackgroundColor2(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.K));
        builder.setTitle(getString(StringRes.aa));
        builder.setPositiveTextRes(StringRes.Zi);
        builder.show();
    }

    /**
     * Tire and opening indicators are shown only when the car is parked and the state has no
     * odometer. In every other case all ten views are hidden, whatever their values.
     */
    protected void bindCarIndicators(View root, CarStatusTile carState) {
        if (carState.parked && !carState.hasOdometer) {
            bindTirePressure(root.findViewById(ViewIds.Eg), carState.frontLeftTire);
            bindTirePressure(root.findViewById(ViewIds.s0), carState.frontRightTire);
            bindTirePressure(root.findViewById(ViewIds.Gg), carState.rearLeftTire);
            bindTirePressure(root.findViewById(ViewIds.u0), carState.rearRightTire);

            // The four window indicators share one label string; the sunroof and trunk indicators
            // each have their own.
            bindIndicator(root.findViewById(ViewIds.Fg), carState.driverWindowOpen, StringRes.bj);
            bindIndicator(root.findViewById(ViewIds.Hg), carState.passengerWindowOpen, StringRes.bj);
            bindIndicator(root.findViewById(ViewIds.t0), carState.rearLeftWindowOpen, StringRes.bj);
            bindIndicator(root.findViewById(ViewIds.v0), carState.rearRightWindowOpen, StringRes.bj);
            bindIndicator(root.findViewById(ViewIds.Rg), carState.sunroofOpen, StringRes.Bp);
            bindIndicator(root.findViewById(ViewIds.If), carState.trunkOpen, StringRes.Ho);
        } else {
            root.findViewById(ViewIds.Eg).setVisibility(View.GONE);
            root.findViewById(ViewIds.s0).setVisibility(View.GONE);
            root.findViewById(ViewIds.Gg).setVisibility(View.GONE);
            root.findViewById(ViewIds.u0).setVisibility(View.GONE);

            root.findViewById(ViewIds.Fg).setVisibility(View.GONE);
            root.findViewById(ViewIds.Hg).setVisibility(View.GONE);
            root.findViewById(ViewIds.t0).setVisibility(View.GONE);
            root.findViewById(ViewIds.v0).setVisibility(View.GONE);
            root.findViewById(ViewIds.Rg).setVisibility(View.GONE);
            root.findViewById(ViewIds.If).setVisibility(View.GONE);
        }
    }

    /**
     * Skips a missing view. A missing reading, or a reading without an absolute pressure, hides
     * the view.
     */
    protected void bindTirePressure(DashboardCarIndicatorView view, TirePressureInfo tirePressureInfo) {
        if (view != null) {
            if (tirePressureInfo != null && tirePressureInfo.getTirePressureAbsolute() != null) {
                view.setVisibility(View.VISIBLE);
                view.getTextView().setText(pressureFormatter.formatPressure(tirePressureInfo.getTirePressureAbsolute()));
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike bindTirePressure, this expects the view to exist. A closed opening only hides the
     * view; the alert text, color and backgrounds are applied only when the opening is open, and
     * they are not reset later.
     */
    protected void bindIndicator(DashboardCarIndicatorView view, boolean isOpen, int text) {
        int visibility = isOpen ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
        if (isOpen) {
            view.getTextView().setText(text);
            view.getTextView().setTextColor(getResources().getColor(ColorIds.M));
            view.getTextView().setBackground(getResources().getDrawable(DrawableRes.e));
            view.getIndicatorImage().setBackground(getResources().getDrawable(DrawableRes.oa));
        }
    }

    /**
     * Builds the carousel and then the expandable list panel below it. The panel is inflated on
     * its own, attached directly to parent, and starts hidden until updateShowAllVisibility sees
     * extra indicators.
     */
    protected void addCarouselSection(LinearLayout parent) {
        View holder = inflateSection(parent, LayoutIds.M);
        setupRecycler(holder);
        emptyView = LayoutInflater.from(getContext())
                .inflate(LayoutIds.L, parent, false);
        emptyView.setVisibility(View.GONE);
        parent.addView(emptyView);
        listContainer = emptyView.findViewById(ViewIds.D3);
        showAllButton = emptyView.findViewById(ViewIds.df);
        showAllButton.setOnClickListener(this::onShowAllClick);
        addDisposables(
                presenter.getToggleState().subscribe(this::updateShowAllText, e -> timber.log.Timber.e(e))
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with disposeRefresh in onPause.
        presenter.refreshVehicle();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.disposeRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disposeDeviceInfo in onStop.
        presenter.fetchVehicle();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.disposeDeviceInfo();
    }

    @Override
    public Module createScope() {
        // The fragment's injection module comes from the activity component and is built for the
        // host activity.
        return getActivityComponent().promotionPresenter(getHostActivity());
    }

    @Override
    public String getScreenName() {
        return ServiceLocator.mainScreens.dashboard;
    }
}
