/*
 * Presents one history item on a detail screen through data-binding fields and Rx subjects. The
 * constructor fixes the category icon and label from the item, and keeps the label resolver's
 * prefix in step with the connected vehicle id. populate, run directly or through refresh, sets
 * the header date, emits the category, runs the onDataBound hook, then requests the item's events
 * and publishes them as a list state on the main thread. Event taps emit the chosen event, close
 * emits an empty Optional, and item clicks hand the item to the inherited sharing.
 */
package com.ralvadex.dm.lib.history.detail2;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.HistoryItemEvent;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.core.ui.history.HistoryDetailView;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter;
import com.ralvadex.dm.lib.features.telematics.ui.LabelResolver;
import com.ralvadex.dm.lib.features.telematics.ui.event.EventItem;
import com.ralvadex.dm.lib.extensions.HistoryItemDates;
import com.ralvadex.dm.lib.history.detail.ForbiddenAwareSource;
import com.ralvadex.dm.lib.history.detail.ui.HeaderData;
import com.ralvadex.dm.lib.history.detail.ui.ListState;
import com.ralvadex.dm.lib.history.detail.ui.MapPathState;
import com.ralvadex.dm.lib.history.detail.ui.RouteAddressData;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryItemDetailViewModel extends HistoryShareHelper implements HistoryDetailView {
    private final VehicleInteractor eventRepository;
    private final LabelResolver telematicsHelper;
    /**
     * Holds the current event selection, where an empty Optional means none is selected; a
     * BehaviorSubject replays the latest value, so a view that subscribes late still gets it.
     */
    public io.reactivex.subjects.BehaviorSubject<Optional<EventItem>> stateSubject = io.reactivex.subjects.BehaviorSubject.create();
    public ObservableField<String> headerText = new ObservableField<>("");
    public ObservableField<String> secondaryText = new ObservableField<>("");
    public ObservableField<Float> scrollProgress = new ObservableField<>(0f);
    public ObservableField<Integer> badgeCount = new ObservableField<>();
    public ObservableBoolean isLoading = new ObservableBoolean();
    public ObservableBoolean isCategoryKnown = new ObservableBoolean(false);
    public ObservableField<Integer> iconRes = new ObservableField<>();
    public ObservableField<String> categoryLabel = new ObservableField<>();
    public io.reactivex.subjects.BehaviorSubject<HistoryItemCategory> categorySubject = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<MapPathState> screenStateSubject = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<HeaderData> navigationSubject = io.reactivex.subjects.BehaviorSubject.create();
    public io.reactivex.subjects.BehaviorSubject<RouteAddressData> dialogSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Gets one Events state per completed load, empty on failure, and replays the latest list to
     * late subscribers.
     */
    public io.reactivex.subjects.BehaviorSubject<ListState> eventListSubject = io.reactivex.subjects.BehaviorSubject.create();
    private final Analytics analytics;
    private final HistoryItem historyItem;

    public HistoryItemDetailViewModel(BaseActivity baseActivity, UserSessionManager usm, Analytics analytics, VehicleInteractor er,
                                      AddressProvider addressProvider, ValueFormatter valueFormatter, DateTextFormatter dateFormatter, HistoryItem historyItem) {
        super(baseActivity, usm, er, addressProvider, valueFormatter, dateFormatter);

        // a subject is created here but never kept
        io.reactivex.subjects.PublishSubject.create();

        this.eventRepository = er;
        this.historyItem = historyItem;
        this.analytics = analytics;

        // Any category other than UNKNOWN counts as known, including any that fall to the switch's
        // default branch.
        isCategoryKnown.set(historyItem.getCategory() != HistoryItemCategory.UNKNOWN);

        // Only BUSINESS and PRIVATE get their own icon and label; every other category, UNKNOWN
        // included, ends with an empty label.
        switch (historyItem.getCategory()) {
            case BUSINESS:
                iconRes.set(DrawableRes.A4);
                categoryLabel.set(getString(StringRes.fg));
                break;
            case PRIVATE:
                iconRes.set(DrawableRes.K5);
                categoryLabel.set(getString(StringRes.gg));
                break;
            default:
                iconRes.set(ColorIds.I);
                categoryLabel.set("");
                break;
        }

        // The resolver exists before the subscription, so the method reference binds to a real
        // instance; each emitted vehicle id replaces its prefix, and errors are only logged.
        telematicsHelper = new LabelResolver(er);
        addDisposable(er.getConnectedVehicleId().subscribe(telematicsHelper::setPrefix, timber.log.Timber::e));
    }

    /**
     * Both branches emit, so the list receives a state even for null or empty input; for example,
     * three events become three EventItems in the same order.
     */
    private void publishEvents(List<HistoryItemEvent> events) {
        if (events != null && events.size() != 0) {
            final List<EventItem> evtItems = new ArrayList<>();
            for (final HistoryItemEvent item : events) {
                evtItems.add(new EventItem(item));
            }
            eventListSubject.onNext(new ListState.Events(evtItems));
        } else {
            eventListSubject.onNext(new ListState.Events(Collections.emptyList()));
        }
    }

    private void loadEvents() {
        // Success and failure both end in publishEvents, so a failed load shows an empty list
        // rather than leaving the list without a value.
        ForbiddenAwareSource<List<HistoryItemEvent>> observer = new ForbiddenAwareSource<List<HistoryItemEvent>>(getBaseActivity(), getErrorHandler()) {
            @Override
            public void onFailure(Throwable e) {
                timber.log.Timber.e(e);
                publishEvents(null);
            }

            @Override
            public void onSuccess(List<HistoryItemEvent> xhaEvents) {
                publishEvents(xhaEvents);
            }
        };
        // The three trailing arguments are passed as null, and results are moved to the Android
        // main thread before they reach the subjects the UI observes.
        eventRepository.getHistoryEvents(historyItem.getRefId(), null, null, null).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        // Each call, such as one made through refresh, starts a new request; nothing in this
        // method cancels an earlier one.
        addDisposable(observer);
    }


    // Hook that does nothing here.
    public void onDetailHidden() {
    }

    public void onCloseClicked() {
        // An empty Optional tells subscribers that no event is selected any more.
        stateSubject.onNext(Optional.empty());
    }

    public void onEventClicked(EventItem item) {
        // The tap is tracked first, and only then is the event emitted as the new selection.
        analytics.trackEvent(StringRes.h2);
        stateSubject.onNext(Optional.of(item));
    }
    public void onItemClicked() {
        // Shares the item given at construction, not any selected event.
        shareItem(historyItem);
    }

    // Hook that does nothing here.
    protected void onDataBound() { }

    public void refresh() {
        populate();
    }

    /**
     * The header and category are set before onDataBound, so an override of that hook sees them;
     * events are requested last and arrive later, asynchronously.
     */
    protected void populate() {
        final String date = BaseHistoryAdapter.formatDuration(getContext(), HistoryItemDates.getItemDate(historyItem));
        headerText.set(date);
        categorySubject.onNext(historyItem.getCategory());
        onDataBound();
        loadEvents();
    }
}
