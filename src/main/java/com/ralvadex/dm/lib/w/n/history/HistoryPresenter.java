/*
 * Holds the history list the fragment renders and keeps it in step with the server and with live
 * events. subscribeAll, run once, fetches the selected vehicle for the toolbar icon and label
 * prefix, reloads the first page on each filter value, and removes or recategorizes rows by refId
 * as repository events arrive. loadHistoryPage serves first pages, which replace the list, and
 * later pages, which append after the last row's refId, while loadingSubject marks a request in
 * flight and gates paging. Item actions call the repository and then edit the list; the tracking
 * switch enables tracking and then shows a connecting row.
 */
package com.ralvadex.dm.lib.w.n.history;

import android.text.TextUtils;

import com.melvitec.sdk.model.DeviceSettings;
import com.melvitec.sdk.model.HistoryItem;
import com.melvitec.sdk.model.HistoryItemCategory;
import com.melvitec.sdk.model.LocationTrackingSettings;
import com.melvitec.sdk.model.MovingState;
import com.melvitec.sdk.model.VehicleAccessType;
import com.ralvadex.dm.lib.R;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.rx.callbacks.ErrorHandlerProvider;
import com.ralvadex.dm.lib.rx.callbacks.StartActionProvider;
import com.ralvadex.dm.lib.rx.callbacks.SubscribeKt;
import com.ralvadex.dm.lib.core.api.AddressProvider;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.history.filter2.HistoryFilterStorage;
import com.ralvadex.dm.lib.history.share.MovingStateProvider;
import com.ralvadex.dm.lib.history.share.MovingStateWithAccess;
import com.ralvadex.dm.lib.history.share.ShareData;
import com.ralvadex.dm.lib.history.share.ShareMessageBuilder;
import com.ralvadex.dm.lib.history.share.VehicleHistoryLoader;
import com.ralvadex.dm.lib.history.filter.HistoryFilter;
import com.ralvadex.dm.lib.history.filter.HistoryItemHolder;
import com.ralvadex.dm.lib.history.filter.MovingHistoryItem;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.errors.HistoryEventEntry;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.features.proofownership.data.exceptions.ProofOfOwnershipExpiredException;
import com.ralvadex.dm.lib.features.telematics.exceptions.ConnectWithDeviceException;
import com.ralvadex.dm.lib.features.telematics.ui.HistoryItemListener;
import com.ralvadex.dm.lib.features.telematics.ui.LabelResolver;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.Arrays;
import java.util.List;

/**
 * allows to view history of moving items.
 */
public class HistoryPresenter extends BaseViewModel implements HistoryItemListener {

  private final UserVehicleStore api;
  private final VehicleInteractor repository;
  private final HistoryFilterStorage filterSource;
  private final Analytics analytics;
  private final MainScreenPresenter navigator37;
  private final LabelResolver helper;
  /**
   * Rows shown by the fragment's adapter: HistoryItem entries, other row types such as
   * HistoryItemHolder, and at most one MovingHistoryItem connecting row kept at index 0.
   */
  private final ObservableList<Object> historyItems = new ObservableList<>();
  /**
   * Has no initial value, so getValue is null until the first load, and loadNextPage treats null
   * like false.
   */
  private final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.create();
  /**
   * Starts with a placeholder icon so subscribers get a value before the selected vehicle is
   * fetched.
   */
  private final io.reactivex.subjects.BehaviorSubject<VehicleIcon> stateSubject =
      io.reactivex.subjects.BehaviorSubject.createDefault(VehicleIcon.placeholder());
  /**
   * Filter of the last load; loadNextPage reuses it so later pages match the first one.
   */
  private HistoryFilter currentFilter;
  private final AddressProvider settings;
  private final ValueFormatter valueFormatter;
  private final DateTextFormatter dateFormatter;
  /**
   * Set on the first subscribeAll call so its four subscriptions are made only once.
   */
  private boolean initialized = false;

  public HistoryPresenter(
      UserVehicleStore api,
      VehicleInteractor repository,
      HistoryFilterStorage filterSource,
      Analytics analytics,
      MainScreenPresenter navigator37,
      BaseActivity activity,
      UserSessionManager session,
      AddressProvider settings,
      ValueFormatter valueFormatter,
      DateTextFormatter dateFormatter
  ) {
    super(activity, session);
    io.reactivex.subjects.BehaviorSubject.create();
    io.reactivex.subjects.BehaviorSubject.create();
    // Built from the repository; onVehicleChanged sets its prefix to the vehicle's membership id,
    // and the fragment hands it to the item renderers through getHelper.
    this.helper = new LabelResolver(repository);
    this.api = api;
    this.repository = repository;
    this.filterSource = filterSource;
    this.analytics = analytics;
    this.navigator37 = navigator37;
    this.settings = settings;
    this.valueFormatter = valueFormatter;
    this.dateFormatter = dateFormatter;
  }

  private void showRouteDialog(ShareData shareData) {
    DisplayUtils2.showShareDialog(getContext(), shareData.getImage(), shareData.getText());
  }

  /**
   * Keeps at most one connecting row, always at index 0: CONNECTING_WITH_DEVICE replaces an
   * existing row or inserts one, and any other state removes it. For example [A, B] becomes [M, A,
   * B] on connecting, keeps one row M on a second connecting value, and returns to [A, B] on the
   * next other state.
   */
  private void onMovingStateChanged(MovingStateWithAccess sync) {
    MovingState state = sync.getMovingState();
    VehicleAccessType accessType = sync.getAccessType();
    Object current = historyItems.isEmpty() ? null : historyItems.get(0);

    if (state == MovingState.CONNECTING_WITH_DEVICE) {
      if (current instanceof MovingHistoryItem) {
        historyItems.set(0, new MovingHistoryItem(state, accessType));
      } else {
        historyItems.add(0, new MovingHistoryItem(state, accessType));
      }
    } else {
      if (current instanceof MovingHistoryItem) {
        historyItems.remove(0);
      }
    }
  }

  /**
   * Runs when the moving-state stream completes, so a connecting row does not stay once updates
   * stop.
   */
  private void removeConnectingItem() {
    Object current = historyItems.isEmpty() ? null : historyItems.get(0);
    if (current instanceof MovingHistoryItem) {
      historyItems.remove(0);
    }
  }

  private void loadHistory(HistoryFilter filter) {
    loadHistoryPage(null, filter);
  }

  /**
   * refId is null or empty for a first page, which empties the list through clearOnRefresh and
   * replaces it on success; a non-empty refId appends the page after that row. The filter is
   * stored for later pages, and loading is set true first so loadNextPage starts no second request
   * meanwhile.
   */
  private void loadHistoryPage(String refId, HistoryFilter filter) {
    boolean clearOnRefresh = TextUtils.isEmpty(refId);
    this.currentFilter = filter;
    loadingSubject.onNext(true);
    io.reactivex.Single<List<Object>> single = new VehicleHistoryLoader(api, repository)
        .fetchHistory(filter, refId)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    DisposableSingleObserver observer = SubscribeKt.<List<Object>>singleWithCallbacksAlt(
        this,
        () -> clearOnRefresh(clearOnRefresh),
        this::handleError,
        historyItems -> onHistoryLoaded(clearOnRefresh, historyItems)
    );
    single.subscribeWith(observer);
    // Kept with the presenter's other disposables.
    addDisposable((io.reactivex.disposables.Disposable) observer);
  }

  /**
   * Errors are logged, and completion of the stream removes any connecting row.
   */
  private void observeMovingState() {
    addDisposable(new MovingStateProvider(api, repository)
        .observeMovingStates()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            this::onMovingStateChanged, timber.log.Timber::e,
            this::removeConnectingItem
        )
    );
  }

  private void startObserving() {
    observeMovingState();
  }

  /**
   * An empty Optional leaves the placeholder icon and the helper's prefix unchanged.
   */
  private void onVehicleChanged(Optional<UserVehicle> vehicle) {
    if (vehicle.isPresent()) {
      stateSubject.onNext(VehicleIcon.fromVehicle(vehicle));
      helper.setPrefix(vehicle.getValue().getMembershipId());
    }
  }

  /**
   * Acts only for a first page: empties the list and sets the view state to LOADING.
   */
  private void clearOnRefresh(boolean clearOnRefresh) {
    if (clearOnRefresh) {
      historyItems.clear();
      viewState.setState(LoadState.LOADING);
    }
  }

  /**
   * Clears the loading flag for every error so paging can start again, then routes expired
   * ownership proof and device connection errors to their own screens and returns true; any other
   * error returns false.
   */
  private boolean handleError(Throwable error) {
    loadingSubject.onNext(false);
    timber.log.Timber.e(error);
    if (error instanceof ProofOfOwnershipExpiredException) {
      navigator37.navigateFromMainScreen(
          ServiceLocator.mainScreens.historyPooExpired());
      return true;
    }
    if (error instanceof ConnectWithDeviceException) {
      navigator37.navigateFromMainScreen(
          ServiceLocator.mainScreens.historyConnecting());
      return true;
    }
    return false;
  }

  /**
   * A first page replaces the whole list and a later page appends to it. The loading flag is
   * cleared last, so a loadNextPage call made while the list is changing is ignored.
   */
  private void onHistoryLoaded(boolean clearOnRefresh, List historyItems) {
    viewState.setState(LoadState.READY);
    if (clearOnRefresh) {
      this.historyItems.setAll(historyItems);
    } else {
      this.historyItems.addAll(historyItems);
    }
    loadingSubject.onNext(false);
  }

  /**
   * Finds the row by equality; if it is absent nothing changes, not even the item's category. When
   * the stored filter lists categories that exclude the new one, the row is removed, otherwise it
   * is set again in place so observers see the change. Example: filter categories [PRIVATE] and an
   * item switched to BUSINESS, so the row is removed; null categories keep every row.
   */
  private void updateCategory(HistoryItem item, HistoryItemCategory newCategory) {
    int position = historyItems.indexOf(item);
    HistoryFilter filter = filterSource.getHistoryFilter();

    if (position >= 0) {
      item.setCategory(newCategory);

      if (filter.getCategories() != null
          && !Arrays.asList(filter.getCategories()).contains(newCategory)) {
        historyItems.remove(position);
      } else {
        historyItems.set(position, item);
      }
    }
  }

  private void removeItem(HistoryItem item) {
    historyItems.remove(item);
  }

  /**
   * Returns without loading while a request runs or the list is empty, or when the last row is a
   * HistoryItemHolder or a connecting row. Otherwise the last row must be a HistoryItem, whose
   * refId marks where the next page starts.
   */
  public void loadNextPage() {
    if (Boolean.TRUE.equals(loadingSubject.getValue()) || historyItems.isEmpty()) {
      return;
    }
    Object lastItem = historyItems.get(historyItems.size() - 1);
    if (lastItem instanceof HistoryItemHolder || lastItem instanceof MovingHistoryItem) {
      return;
    }
    // The connecting indicator at the end of the list stops paging too, since it has no refId. A
    // list that holds only the connecting indicator would be one such case.
    String refId = ((HistoryItem) lastItem).getRefId();
    loadHistoryPage(refId, currentFilter);
  }

  public void openSettings() {
    navigator37.navigateFromMainScreen(ServiceLocator.historyFilterHolder.flowScreen());
  }

  /**
   * Scans for the first HistoryItem whose refId equals the event's, gives it the event's category
   * and sets it back at the same index so observers see the change; no match leaves the list as
   * is.
   */
  protected void onItemUpdated(HistoryEventEntry item) {
    int position = -1;
    HistoryItem matchedItem = null;

    for (int i = 0; i < historyItems.size(); i++) {
      Object historyItem = historyItems.get(i);
      // compare refIds and update item if found
      if (historyItem instanceof HistoryItem
          && ((HistoryItem) historyItem).getRefId().equals(item.getRefId())) {
        matchedItem = (HistoryItem) historyItem;
        position = i;
        break;
      }
    }

    if (position >= 0) {
      matchedItem.setCategory(item.getCategory());
      historyItems.set(position, matchedItem);
    }
  }

  /**
   * Removes the first HistoryItem whose refId matches; other row types are skipped, and no match
   * changes nothing.
   */
  protected void onItemRemoved(String refId) {
    int position = -1;

    for (int i = 0; i < historyItems.size(); i++) {
      Object historyItem = historyItems.get(i);
      if (historyItem instanceof HistoryItem
          && ((HistoryItem) historyItem).getRefId().equals(refId)) {
        position = i;

        break;
      }
    }

    if (position >= 0) {
      historyItems.remove(position);
    }
  }

  /**
   * Always starts again from the first page with the stored filter, dropping pages already loaded.
   */
  public void reload() {
    loadHistory(filterSource.getHistoryFilter());
  }

  public io.reactivex.Observable<VehicleIcon> getStateStream() {
    // hide keeps callers from casting back to the subject and pushing values into it.
    return stateSubject.hide();
  }

  /**
   * Every item type opens its card; only ROUTE, PARKING and TOWING also send an analytics event,
   * each with its own label.
   */
  @Override
  public void onItemClick(HistoryItem item) {
    navigator37.openHistoryCard(item);

    switch (item.getType()) {
      case ROUTE:
        analytics.track(R.string.analytics_category_history,
            new AnalyticsEvent(R.string.analytics_action_open_item,
                R.string.analytics_label_route));
        break;
      case PARKING:
        analytics.track(R.string.analytics_category_history,
            new AnalyticsEvent(R.string.analytics_action_open_item,
                R.string.analytics_label_parking));
        break;
      case TOWING:
        analytics.track(R.string.analytics_category_history,
            new AnalyticsEvent(R.string.analytics_action_open_item,
                R.string.analytics_label_towing));
        break;
      default:
        break;
    }
  }

  /**
   * Asks the repository to turn location tracking on; the last callback then starts
   * observeMovingState, so the connecting row can appear only after the update succeeds.
   */
  public void startLocationTracking() {
    DeviceSettings deviceSettings = new DeviceSettings();
    deviceSettings.setLocationTracking(new LocationTrackingSettings(Boolean.TRUE));

    // ignoreElement drops the update's result, since only success or failure matters here.
    io.reactivex.Completable completable = repository.updateDeviceSettings(deviceSettings)
        .ignoreElement()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    io.reactivex.observers.DisposableCompletableObserver observer = SubscribeKt.maybeWithCallbacks(
        this,
        StartActionProvider.provide(),
        ErrorHandlerProvider.provide(),
        () -> startObserving()
    );
    completable.subscribeWith(observer);
    addDisposable((io.reactivex.disposables.Disposable) observer);
  }

  public LabelResolver getHelper() {
    return helper;
  }

  public ObservableList<Object> getHistoryItems() {
    return historyItems;
  }

  /**
   * History is loaded only through the filter stream: each filter value, including any sent at
   * subscription, loads a fresh first page. The vehicle fetch is one-shot, while the removal and
   * event streams edit rows by refId.
   */
  public void subscribeAll() {
    if (!initialized) {
      initialized = true;

      io.reactivex.disposables.Disposable[] disposables = new io.reactivex.disposables.Disposable[4];

      io.reactivex.Single<Optional<UserVehicle>> vehicleSingle = this.api
          .fetchSelection()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      DisposableSingleObserver vehicleObserver = SubscribeKt.<Optional<UserVehicle>>singleOnSuccessAlt(
          this,
          vehicle -> HistoryPresenter.this.onVehicleChanged(vehicle)
      );
      vehicleSingle.subscribeWith(vehicleObserver);
      disposables[0] = (io.reactivex.disposables.Disposable) vehicleObserver;

      io.reactivex.Observable<HistoryFilter> filterChanges = filterSource.observeFilter();
      ErrorForwardingObserver<HistoryFilter> filterObserver =
          new ErrorForwardingObserver<HistoryFilter>(getBaseActivity(),
              this.getErrorHandler()) {
            @Override
            public void onNext(HistoryFilter filter) {
              super.onNext(filter);
              loadHistory(filter);
            }
          };
      filterChanges.subscribeWith(filterObserver);
      disposables[1] = (io.reactivex.disposables.Disposable) filterObserver;

      // Each refId from this stream removes the matching row through onItemRemoved.
      io.reactivex.Observable<String> removedItems = repository.observeVehicleIds()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      ErrorForwardingObserver<String> removedObserver =
          new ErrorForwardingObserver<String>(getBaseActivity(), this.getErrorHandler()) {
            @Override
            public void onNext(String refId) {
              super.onNext(refId);
              onItemRemoved(refId);
            }
          };
      removedItems.subscribeWith(removedObserver);
      disposables[2] = (io.reactivex.disposables.Disposable) removedObserver;

      io.reactivex.Observable<HistoryEventEntry> updatedItems = repository.observeHistoryEvents()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      ErrorForwardingObserver<HistoryEventEntry> updatedObserver =
          new ErrorForwardingObserver<HistoryEventEntry>(getBaseActivity(),
              this.getErrorHandler()) {
            @Override
            public void onNext(HistoryEventEntry item) {
              super.onNext(item);
              onItemUpdated(item);
            }
          };
      updatedItems.subscribeWith(updatedObserver);
      disposables[3] = (io.reactivex.disposables.Disposable) updatedObserver;

      // All four are registered together once every subscription has been made.
      addDisposables(disposables);
    }
  }

  @Override
  public void onItemSelect(HistoryItem item) {
    // Tracked before the share data is built, so the event is sent even if building the data
    // fails.
    analytics.track(R.string.analytics_event_share_item);
    // build share data and show dialog
    io.reactivex.Single<ShareData> single = new ShareMessageBuilder(getBaseActivity(), repository, settings,
        valueFormatter, dateFormatter).createShareData(item);
    DisposableSingleObserver observer = SubscribeKt.<ShareData>singleOnSuccessAlt(
        this,
        shareData -> showRouteDialog(shareData)
    );
    single.subscribeWith(observer);
    addDisposable((io.reactivex.disposables.Disposable) observer);
  }

  @Override
  public void onItemUpdate(HistoryItem item) {
    // switch the item between business and private category
    HistoryItemCategory newCategory = item.getCategory() == HistoryItemCategory.BUSINESS
        ? HistoryItemCategory.PRIVATE : HistoryItemCategory.BUSINESS;

    // newCategory turns BUSINESS into PRIVATE and any other category into BUSINESS, so a PRIVATE
    // item is sent as BUSINESS; the local row changes through updateCategory in the callback given
    // to completableOnStart.
    io.reactivex.Completable completable = repository.addHistoryItem(item.getRefId(), newCategory)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    io.reactivex.observers.DisposableCompletableObserver observer = SubscribeKt.completableOnStart(
        this,
        () -> updateCategory(item, newCategory)
    );
    completable.subscribeWith(observer);
    addDisposable((io.reactivex.disposables.Disposable) observer);
  }

  @Override
  public void onItemRemove(HistoryItem item) {
    // send request to delete a history item
    io.reactivex.Completable completable = repository.deleteHistoryItem(item.getRefId())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    // The local row is removed by equality through the callback given to completableOnStart.
    io.reactivex.observers.DisposableCompletableObserver observer = SubscribeKt.completableOnStart(
        this,
        () -> {
          removeItem(item);
        }
    );
    completable.subscribeWith(observer);
    addDisposable((io.reactivex.disposables.Disposable) observer);
  }

  /**
   * Maps each filter value to hasFilters; the fragment uses it to pick the filter menu icon.
   */
  public io.reactivex.Observable<Boolean> getConnectionChanges() {
    return filterSource.observeFilter()
        .map(HistoryFilter::hasFilters);
  }

  /**
   * Being a BehaviorSubject, it gives a new subscriber the latest loading value first, if there is
   * one; values reach the fragment's spinner on the main thread.
   */
  public io.reactivex.Observable<Boolean> getLoadingChanges() {
    return loadingSubject
        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

}
