/*
 * Detail screen for one history item. It holds a map with a sliding panel over it, made up of a
 * header, address, events and category views. The item arrives serialized in the arguments under
 * "PAYLOAD". onViewCreated builds the view holders, creates the type-specific presenter and
 * subscribes to each presenter subject on the main thread. It then measures the scroll view once
 * to size the panel, and finally asks the presenter to refresh. A BehaviorSubject of panel slide
 * offsets is combined with the map path so that the route's bottom padding follows the panel while
 * it is dragged.
 */
package com.ralvadex.dm.lib.history.detail.ui;

import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.HistoryItemType;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.ui.fragments.BaseFragment;
import com.ralvadex.dm.lib.core.geo.GeoPoint;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.databinding.HistoryDetailBinding;
import com.ralvadex.dm.lib.features.telematics.ui.event.EventItem;
import com.ralvadex.dm.lib.history.detail.HistoryItemUtils;
import com.ralvadex.dm.lib.history.detail2.HistoryItemDetailViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.mapbox.mapboxsdk.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class HistoryDetailFragment extends BaseFragment {

    /**
     * Dependencies set by HistoryDetailInjector before onViewCreated runs. Their field names do
     * not match their types, and the presenter factory receives them by position.
     */
    ResourceProvider mapProvider;
    VehicleInteractor routeProvider;
    AddressProvider forbiddenHandler;
    ValueFormatter valueFormatter;
    DateTextFormatter mapDelegate;
    Navigator analyticsProvider;
    UserSessionManager userSession;

    /**
     * minPanelRatio holds the panel anchor ratio resource, paddingPx holds 56dp in pixels as the
     * map padding, and panelOffsetPx holds the panel_offset dimension. All three are set in
     * onViewCreated.
     */
    float minPanelRatio;
    int paddingPx;
    int panelOffsetPx;

    SlidingUpPanelLayout slidingPanel;
    ScrollView scrollView;
    View spacerView;

    ScoreViewHolder scoreViewHolder;
    AddressViewHolder addressViewHolder;
    EventsViewHolder eventsViewHolder;

    RouteMapLayer mapLayer;

    private HistoryDetailBinding binding;
    private HistoryItemDetailViewModel presenter;

    /**
     * Receives every slide offset from the panel listener. It is a BehaviorSubject so that
     * combineLatest pairs each new map path with the latest offset, but nothing is emitted until
     * the panel has moved at least once.
     */
    private BehaviorSubject<Float> panelOffsetSubject = BehaviorSubject.create();

    private void onBackPressed() {
        presenter.onDetailHidden();
    }

    private void onPanelEvent(HeaderData data) {
        scoreViewHolder.bind(data, this::onBackPressed);
    }

    private void onRouteTapped(LocatedAddress selection) {
        // Centres the camera on the chosen address at zoom level 15.
        mapLayer.moveCamera(selection.getLocation().getPoint(), 15.d);
    }

    private void onMarkerTapped(RouteAddressData data) {
        addressViewHolder.bind(data, this::onRouteTapped);
    }

    /**
     * Event taps are ignored for parking items and passed to the presenter for every other type.
     */
    private void onTelematicsUpdate(HistoryItemType type, EventItem item) {
        if (type == HistoryItemType.PARKING) {
            return;
        }
        presenter.onEventClicked(item);
    }

    private void onAlertUpdate(HistoryItemType type, ListState state) {
        eventsViewHolder.bind(state, mapDelegate, (item) -> onTelematicsUpdate(type, item));
    }

    /**
     * The "PAYLOAD" key must match the one read in onViewCreated, and HistoryItem must be
     * Serializable for putSerializable.
     */
    public static HistoryDetailFragment newInstance(HistoryItem payload) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("PAYLOAD", payload);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The event marker is cleared on every emission, so an empty selection just removes it. For a
     * present selection the map is fitted to the small box around the event. The bottom padding of
     * 30% of the scroll height matches the collapsed panel height set in onGlobalLayout. For a
     * 1000px scroll view, a 100px header and a paddingPx of 168, the padding arguments are 168,
     * 268, 168 and 300. The panel is then scrolled to the top and anchored.
     */
    protected void onRouteLoaded(Optional<EventItem> selection) {
        mapLayer.clearEventMarker();
        if (selection.isPresent()) {
            EventItem item = selection.get();
            GeoPoint geoPoint = new GeoPoint(item.getEvent().getLocation());
            mapLayer.showEvent(geoPoint);
            int paddingBottom = (int) (scrollView
                    .getHeight() * 0.3F);
            int paddingTop = binding.headerLayout.getHeight();
            mapLayer.drawRoute(HistoryItemUtils.routeAreaCorners(geoPoint),
                    paddingPx,
                    paddingTop + paddingPx,
                    paddingPx,
                    paddingBottom);
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
    }

    /**
     * The header is shown only for the PRIVATE and BUSINESS categories. When it is shown, the
     * scroll view's top margin and the spacer's minimum height both move by the header's current
     * height, so the spacer still fills the space left below the header. These layout changes are
     * skipped while scrollView is unassigned.
     */
    protected void onCategoryChanged(HistoryItemCategory category) {
        if (category == HistoryItemCategory.PRIVATE) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.headerIcon.setImageResource(DrawableRes.ic_category_private);
            binding.headerText.setText(StringRes.category_private);
        } else if (category == HistoryItemCategory.BUSINESS) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.headerIcon.setImageResource(DrawableRes.ic_category_business);
            binding.headerText.setText(StringRes.category_business);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
        if (scrollView != null) {
            SlidingUpPanelLayout.LayoutParams layoutParams =
                    (SlidingUpPanelLayout.LayoutParams) scrollView.getLayoutParams();
            if (category == HistoryItemCategory.PRIVATE || category == HistoryItemCategory.BUSINESS) {
                layoutParams.setMargins(0, binding.headerLayout.getHeight(), 0, 0);
                spacerView.setMinimumHeight(scrollView.getHeight() - binding.headerLayout.getHeight());
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
                spacerView.setMinimumHeight(scrollView.getHeight());
            }
            scrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * While an event is selected, dragging below 90% of the anchor ratio closes it and the route
     * is not redrawn. Otherwise the route is redrawn only below the anchor, with the offset scaled
     * into 0..1. For example, with minPanelRatio 0.5 and offset 0.25 the scaled ratio is 0.5, and
     * with a 1000px scroll view and a paddingPx of 168 the bottom padding is 1000*0.3*0.5 +
     * 168*0.5/2 = 192. Above the anchor nothing is redrawn.
     */
    protected void onPanelSlide(Pair<List<GeoPoint>, Float> pair) {
        List<GeoPoint> path = pair.first;
        Float ratio = pair.second;
        Optional<EventItem> selectedEvent = presenter.stateSubject.getValue();
        if (selectedEvent != null && selectedEvent.isPresent()) {
            if (ratio < minPanelRatio * 0.9) {
                presenter.onCloseClicked();
            }
            return;
        }
        if (ratio < minPanelRatio) {
            ratio = ratio / minPanelRatio;
            int factor = (int) (scrollView.getHeight() * 0.3F * ratio + paddingPx * ratio / 2);
            int paddingTop = binding.headerLayout.getHeight();
            mapLayer.drawRoute(path, paddingPx, paddingTop + paddingPx, paddingPx, factor);
        }
    }

    public void onRefresh() {
        presenter.onItemClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_history_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = HistoryDetailBinding.bind(view);
        // A missing or null payload finishes the host activity and returns before any view holder
        // or presenter is created.
        HistoryItem item = null;
        if (getArguments() != null && getArguments().containsKey("PAYLOAD")) {
            item = (HistoryItem) getArguments().getSerializable("PAYLOAD");
        }
        if (item == null) {
            getHostActivity().finish();
            return;
        }
        HistoryItemType type = item.getType();

        TypedValue typedValue = new TypedValue();
        // Reads the anchor ratio as a float value from resources, resolving references, because it
        // cannot be read as a dimension.
        getResources().getValue(DimenIds.panel_anchor_ratio, typedValue, true);

        minPanelRatio = typedValue.getFloat();
        paddingPx = DisplayUtils.dpToPx(56.0F);
        panelOffsetPx = (int) getResources().getDimension(DimenIds.panel_offset);

        slidingPanel = view.findViewById(ViewIds.sliding_layout);
        // Forwards each slide offset into panelOffsetSubject, and state changes are ignored.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                panelOffsetSubject.onNext(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });
        scrollView = view.findViewById(ViewIds.scroll_view);

        MapView mapView = view.findViewById(ViewIds.map_view);
        spacerView = view.findViewById(ViewIds.scroll_spacer);

        scoreViewHolder = ScoreViewHolder.create(view.findViewById(ViewIds.score_container), valueFormatter);
        addressViewHolder = AddressViewHolder.create(view.findViewById(ViewIds.address_container));
        eventsViewHolder = EventsViewHolder.create(view.findViewById(ViewIds.events_container));
        // The map layer is built on the binding's map and route views and receives the fragment's
        // lifecycle subject.
        mapLayer = new RouteMapLayer(binding.mapView, getLifecycleSubject(), binding.routeView);

        presenter = HistoryItemUtils.createDetailPresenter(getHostActivity(),
                userSession,
                analytics,
                routeProvider,
                forbiddenHandler,
                valueFormatter,
                mapDelegate,
                analyticsProvider,
                item);

        // The binding gets the presenter as its view model, and the host activity observes it as
        // well.
        binding.setViewModel(presenter);
        getHostActivity().observe(presenter);

        // Every subscription below is registered with addDisposables, and its errors are only
        // logged, which ends that particular stream.
        addDisposables(
                presenter.categorySubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCategoryChanged,
                        (err) -> {
                            Timber.e(err);
                        }),

                presenter.navigationSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPanelEvent,
                        (err) -> {
                            Timber.e(err);
                        }),

                presenter.screenStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(mapLayer::showState,
                        (err) -> {
                            Timber.e(err);
                        }),

                presenter.dialogSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onMarkerTapped,
                        (err) -> {
                            Timber.e(err);
                        }),

                presenter.eventListSubject.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((state) -> onAlertUpdate(type, state), (err) -> {
                            Timber.e(err);
                        }),

                Observable.combineLatest(presenter.screenStateSubject.map(state -> {
                                    if (state instanceof MapPathState.RoutePath) {
                                        return ((MapPathState.RoutePath) state).getPoints();
                                    } else if (state instanceof MapPathState.TowingPath) {
                                        return ((MapPathState.TowingPath) state).getPoints();
                                    } else if (state instanceof MapPathState.ParkingPath) {
                                        GeoPoint point = ((MapPathState.ParkingPath) state).getPoint();
                                        return HistoryItemUtils.routeAreaCorners(point);
                                    } else {
                                        return Collections.<GeoPoint>emptyList();
                                    }
                                }).filter(list -> !list.isEmpty()),
                        panelOffsetSubject, Pair::new)
                        .subscribe(this::onPanelSlide, (err) -> {
                            Timber.e(err);
                        }),
                presenter.stateSubject.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onRouteLoaded, (err) -> {
                            Timber.e(err);
                        })
        );
        // Sends one analytics event and one screen view per item type. Any other type sends
        // neither.
        if (item.getType() == HistoryItemType.ROUTE) {
            analytics.trackEvent(StringRes.analytics_event_history, new AnalyticsEvent(StringRes.analytics_param_type, StringRes.analytics_type_route));
            analytics.trackScreen(requireActivity(), StringRes.screen_history_route, this.getClass());
        } else if (item.getType() == HistoryItemType.PARKING) {
            analytics.trackEvent(StringRes.analytics_event_history, new AnalyticsEvent(StringRes.analytics_param_type, StringRes.analytics_type_parking));
            analytics.trackScreen(requireActivity(), StringRes.screen_history_parking, this.getClass());
        } else if (item.getType() == HistoryItemType.TOWING) {
            analytics.trackEvent(StringRes.analytics_event_history, new AnalyticsEvent(StringRes.analytics_param_type, StringRes.analytics_type_towing));
            analytics.trackScreen(requireActivity(), StringRes.screen_history_towing, this.getClass());
        }
        // Waits until the scroll view has a non-zero height, then removes itself so the sizing
        // runs only once. For a 1000px scroll view with a 40px panelOffsetPx, the spacer is
        // 1000px, the panel height is 300px and the panel content's bottom padding is 260px.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float height = scrollView.getHeight();
                if (height > 0) {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    spacerView.setMinimumHeight((int) height);
                    // the collapsed panel takes 30% of the scroll area
                    slidingPanel.setPanelHeight((int) (height * 0.3F));
                    binding.panelContent.setPadding(0, 0, 0,
                            (int) (height * 0.3F - panelOffsetPx));
                }
            }
        });
        // Called after every subscription is in place, so the presenter's first emissions reach
        // the views.
        presenter.refresh();
    }
}
