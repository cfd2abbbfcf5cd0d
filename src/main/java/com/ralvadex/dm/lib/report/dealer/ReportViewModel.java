/*
 * Drives a vehicle health report screen: it loads reports through VehicleHealthManager and exposes
 * Rx streams for loading, errors, display state, last update and a list of rows, and it opens
 * dealer actions. The constructor resumes the last session from getHealthData. It either starts a
 * session, whose emitted code is then loaded, or loads a report directly. A report that differs
 * from the current one rebuilds the list, and while that report is PROCESSING a three-second
 * interval fetches it again until another state arrives. Errors are routed by type to a reload, an
 * unsuccessful screen or an error load state, and reloadReport can show the last completed report
 * again.
 */
package com.ralvadex.dm.lib.report.dealer;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melvitec.sdk.api.exception.NotFoundException;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.Report;
import com.melvitec.sdk.model.ReportState;
import com.melvitec.sdk.model.SessionSource;
import com.melvitec.sdk.model.VehicleAccessType;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.vehicle.exception.GetReportErrorInfo;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.rx.callbacks.SubscribeKt;
import com.ralvadex.dm.lib.core.list.HeaderItem;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.core.view.items.divider.DividerItem;
import com.ralvadex.dm.lib.core.view.items.spacer.SpacerItem;
import com.ralvadex.dm.lib.databinding.DealerCardBinding;
import com.ralvadex.dm.lib.features.dealers.detail.DealerDetailViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.search.CallParams;
import com.ralvadex.dm.lib.features.dealers.search.CallStarter;
import com.ralvadex.dm.lib.extensions.ReportFormatter;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.vehicle.VehicleHealthManager;
import com.ralvadex.dm.lib.health.ui.HealthPresenter;
import com.ralvadex.dm.lib.session.model.DisplayState;
import com.ralvadex.dm.lib.session.model.SessionInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

public class ReportViewModel extends BaseViewModel {

    /**
     * Decides whether the problem action is shown. It starts false and is set from
     * ReportFormatter.showsProblem each time a changed report is applied.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> actionVisibleSubject = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * The active polling timer, or null when no polling runs; startPolling and stopPolling are the
     * only methods that assign it.
     */
    private Disposable subscription;
    private final HealthPresenter router;
    private final VehicleHealthManager reportProvider;
    /**
     * The report currently shown. Each loaded report is compared with it, so an unchanged report
     * does not rebuild the list.
     */
    private Report report;
    /**
     * The previous report, kept only if it was COMPLETE when it was replaced; reloadReport shows
     * it again instead of fetching.
     */
    private Report lastReport;
    /**
     * Display state, seeded UNKNOWN. Each loaded report sets it to PROCESSING or VIEW, and it
     * feeds both getProcessingState and getMasterAccess.
     */
    private io.reactivex.subjects.BehaviorSubject<DisplayState> stateSubject = io.reactivex.subjects.BehaviorSubject.createDefault(DisplayState.UNKNOWN);
    /**
     * Has no initial value. Subscribers see nothing until loadSession first subscribes; after that
     * it is true while a session request runs and false once the request ends either way.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<Instant> lastUpdateSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * A PublishSubject, so only errors raised after a subscriber attaches reach that subscriber.
     */
    private io.reactivex.subjects.Subject<Throwable> errorSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Combined with the display state in getMasterAccess. It stays false unless restoreState
     * receives a saved bundle.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> historySubject = io.reactivex.subjects.BehaviorSubject.createDefault(Boolean.FALSE);
    private final Analytics analytics;
    private final DealersInteractor dealerFeature;
    private final TokenProvider dealerRoute;
    private final ApplicationRepositoryRx applicationRepository;
    private final LocationRepository locationRepository;
    private final ValueFormatter valueFormatter;
    private final DateTextFormatter dateFormatter;
    /**
     * Rows bound to the screen list; the whole list is replaced each time a changed report
     * arrives.
     */
    private ObservableList<Object> adapter;

    public ReportViewModel(BaseActivity activity, UserSessionManager sessionManager, HealthPresenter router,
                           VehicleHealthManager reportProvider, Analytics analytics, DealersInteractor dealerFeature,
                           TokenProvider dealerRoute, ApplicationRepositoryRx applicationRepository, LocationRepository locationRepository,
                           ValueFormatter valueFormatter, DateTextFormatter dateFormatter) {

        super(activity, sessionManager);
        this.reportProvider = reportProvider;
        this.router = router;
        this.analytics = analytics;
        this.dealerFeature = dealerFeature;
        this.dealerRoute = dealerRoute;
        this.applicationRepository = applicationRepository;
        this.locationRepository = locationRepository;
        this.valueFormatter = valueFormatter;
        this.dateFormatter = dateFormatter;
        adapter = new ObservableList<>();
        // The view state starts at EMPTY until the first load switches it to LOADING.
        viewState.setValue(LoadState.EMPTY);
        loadInitialReport();
    }

    /**
     * Handles the dealer popup menu. Call dials only the first listed phone and does nothing when
     * the list is null or empty. Call request starts a call flow for the dealer id, and open
     * report routes by the dealer id. It returns true for every item, including unmatched ones.
     */
    private boolean onMenuItemClick(Dealer dealer, MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.actionCall) {
            List<String> phones = dealer.getPhones();
            if (phones != null && !phones.isEmpty()) {
                UserRole role = getSessionManager().currentRole();
                // Telematics users and telematics RCC users are tracked as telematics users; every
                // other role is tracked as a regular user.
                boolean tmuOrTmcuRole = role == UserRole.TELEMATICS_USER ||
                        role == UserRole.TELEMATICS_RCC_USER;
                analytics.track(StringRes.analyticsDealerAction,
                        new AnalyticsEvent(StringRes.analyticsParamAction, StringRes.analyticsValueCall),
                        new AnalyticsEvent(StringRes.analyticsParamUserType,
                                tmuOrTmcuRole ? StringRes.analyticsValueTelematicsUser : StringRes.analyticsValueRegularUser));
                DisplayUtils2.dial(getBaseActivity(), phones.get(0), null);
            }
        } else if (menuItem.getItemId() == ViewIds.actionCallRequest) {
            CallStarter contactStarter = new CallStarter(getBaseActivity(), getSessionManager(), dealerFeature);
            CallParams.GeneralParams generalParams = new CallParams.GeneralParams(dealer.getId());
            contactStarter.startCallWithoutCallback(generalParams);
        } else if (menuItem.getItemId() == ViewIds.actionOpenReport) {
            router.openReportById(dealer.getId());
        }
        return true;
    }

    /**
     * Runs on each interval tick. report is already set here, because polling starts only after a
     * PROCESSING report has been stored.
     */
    private void onPollTick(Long ignore) {
        fetchReport(report.getCode());
    }

    /**
     * The Disposable parameter only matches the doOnSubscribe signature and is not used.
     */
    private void showLoading(Disposable subscription) {
        loadingSubject.onNext(true);
    }

    private void stopLoading() {
        loadingSubject.onNext(false);
    }

    /**
     * Stops any polling first, then picks a source. If the health data has a report, it shows the
     * last completed report when one is kept, or else loads with a null session id. If there is no
     * report, it loads by the health data message.
     */
    private void reloadReport() {
        stopPolling();
        if (hasReport()) {
            if (lastReport != null) {
                onReportLoaded(lastReport);
            } else {
                loadReport(null);
            }
        } else {
            loadReport(reportProvider.getHealthData().getMessage());
        }
    }

    /**
     * Shows the dealer in a bottom dialog. It uses a DealerCard binding with the subtitle and left
     * icon hidden, backed by a DealerDetailViewModel built at the current time, and sends menu
     * clicks to onMenuItemClick.
     */
    private void showDealer(Dealer dealer) {
        analytics.track(StringRes.analyticsShowDealer);
        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        DealerCardBinding binding = ((DealerCardBinding) DataBindingUtil.inflate(inflater, LayoutIds.dealerCard, null, false));
        BottomMenuDialog dialog = new BottomMenuDialog(getBaseActivity(),
                DealerPopupTitles.dealerActions, item -> onMenuItemClick(dealer, item));
        binding.subtitleText.setVisibility(View.GONE);
        binding.itemView.setVisibility(View.VISIBLE);
        binding.setVariable(BindingVariables.viewModel,
                new DealerDetailViewModel(getContext().getResources(), valueFormatter, dateFormatter,
                        dealer, ZonedDateTime.now(), true));
        binding.leftIcon.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.GONE);
        // Pending bindings are applied before the root view becomes the dialog content, so the
        // card is shown with its data in place.
        binding.executePendingBindings();
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * Routes report failures: a NotFoundException triggers reloadReport, a GetReportErrorInfo
     * opens the unsuccessful screen, and any other error becomes an error view state.
     */
    private void onReportError(Throwable e) {
        timber.log.Timber.e(e, "Can't load report");
        if (e instanceof NotFoundException) {
            reloadReport();
        } else if (e instanceof GetReportErrorInfo) {
            router.showUnsuccessful(true);
        } else {
            viewState.setValue(LoadState.fromError(e));
        }
    }

    private void onHealthCheckError(Throwable e) {
        timber.log.Timber.e(e, "Can't start check health");
        // A failed health check reloads only when no report is shown or the shown report is not
        // COMPLETE, so a completed report stays on screen; the error is forwarded in every case.
        if (report == null||report.getState()!= ReportState.COMPLETE) {
            reloadReport();
        }
        errorSubject.onNext(e);
    }

    private void loadReportByCode(String reportCode) {
        loadReport(reportCode);
    }

    /**
     * The polling fetch. Unlike loadReport it does not set LOADING, so repeated ticks do not
     * switch the screen to a loading state.
     */
    private void fetchReport(String reportCode) {
        addDisposable(reportProvider.getReport(reportCode)
                .subscribe(this::onReportLoaded, this::onReportError));
    }

    /**
     * Applies a loaded report. Every call sets the view state to READY, but the rest runs only
     * when the report differs by equals from the current one. Identical polling results therefore
     * neither restart polling nor rebuild the list.
     */
    private void onReportLoaded(Report report) {
        viewState.setValue(LoadState.READY);
        if (!Objects.equals(this.report, report)) {
            // The last completed report is kept so it can be shown again after a failed health check
            if (this.report != null && this.report.getState() == ReportState.COMPLETE) {
                lastReport = this.report;
            }
            this.report = report;
            // A null report clears the current one and leaves the streams and the list as they
            // were.
            if (this.report == null) return;
            lastUpdateSubject.onNext(report.getUpdatedAt());
            // A PROCESSING report keeps polling going; any other state shows the report and stops
            // the timer.
            if (report.getState() == ReportState.PROCESSING) {
                stateSubject.onNext(DisplayState.PROCESSING);
                startPolling();
            } else {
                stateSubject.onNext(DisplayState.VIEW);
                stopPolling();
            }
            actionVisibleSubject.onNext(ReportFormatter.showsProblem(report));
            // Row order is spacer, report card, header, report items, divider, spacer, so a report
            // with 2 items gives 7 rows.
            List<Object> items = new ArrayList<>();
            items.add(new SpacerItem());
            items.add(report);
            items.add(new HeaderItem(StringRes.reportItemsHeader));
            items.addAll(report.getItems());
            items.add(new DividerItem());
            items.add(new SpacerItem());
            adapter.replaceAll(items);
        }
    }

    // Re-fetches the report every 3 seconds while it is still processing
    private void startPolling() {
        // Disposing the old timer keeps only one polling interval active when changed PROCESSING
        // reports arrive one after another.
        if (subscription != null) subscription.dispose();
        subscription = io.reactivex.Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPollTick);
        // The timer is registered with addDisposable and also kept in subscription, so stopPolling
        // can dispose it separately.
        addDisposable(subscription);
    }

    private void stopPolling() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * Called from the constructor. A pending session request is resumed by its id and source;
     * otherwise the report is loaded by the health data message.
     */
    private void loadInitialReport() {
        SessionInfo lastSession = reportProvider.getHealthData();
        if (lastSession.isRequest())
            loadSession(lastSession.getReportId(), lastSession.getSource());
        else
            loadReport(lastSession.getMessage());

        // While the provider is still refreshing, a bare Throwable is pushed to the error stream.
        if (reportProvider.isRefreshing())
            errorSubject.onNext(new Throwable());
    }

    /**
     * An empty search result is tracked as no dealer and routes to the dealer screen instead of
     * showing a dialog.
     */
    private void onDealerResult(Optional<Dealer> result) {
        if (result.isPresent()) {
            showDealer(result.get());
        } else {
            analytics.track(StringRes.analyticsNoDealer);
            router.openDealer();
        }
    }

    /**
     * Emits true only when the history flag is true, the display state is VIEW and the vehicle
     * access type is MASTER; any other combination emits false.
     */
    private io.reactivex.ObservableSource checkMasterAccess(Pair<DisplayState, Boolean> pair) {
        DisplayState state = pair.first;
        Boolean history = pair.second;
        if (!history) {
            return io.reactivex.Observable.just(false);
        }
        if (state == DisplayState.VIEW) {
            return reportProvider.getAccessType()
                    .map(vehicleAccessType -> vehicleAccessType == VehicleAccessType.MASTER)
                    .toObservable();
        } else {
            return io.reactivex.Observable.just(false);
        }
    }

    /**
     * Sets LOADING, fetches the report for the session id (which may be null) and observes it on
     * the main thread. The observer runs its base handling first and then calls onReportLoaded or
     * onReportError.
     */
    public void loadReport(String sessionId) {
        viewState.setValue(LoadState.LOADING);
        Single<Report> single = reportProvider.getReport(sessionId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ErrorForwardingSingleObserver<Report> observer =
                new ErrorForwardingSingleObserver<Report>(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        ReportViewModel.this.onReportError(error);
                    }

                    @Override
                    public void onSuccess(Report report) {
                        super.onSuccess(report);
                        ReportViewModel.this.onReportLoaded(report);
                    }
                };
        single.subscribeWith(observer);
        // The observer is both the subscriber and the Disposable, so adding it lets the request be
        // cancelled along with the view model's other subscriptions.
        addDisposable((Disposable) observer);
    }

    public void navigateBack() {
        router.openHistory();
    }

    public void pausePolling() {
        stopPolling();
    }

    public void openReport() {
        router.openDiagnosticTroubleCodes(report);
    }

    public void reload() {
        reloadReport();
    }

    /**
     * A new check starts with no session id and a USER source.
     */
    public void startSession() {
        loadSession(null, SessionSource.USER);
    }

    /**
     * Requests session data and passes the emitted report code to loadReport. Loading is true from
     * subscription until the request ends, whether it succeeds or fails into onHealthCheckError.
     */
    public void loadSession(String sessionId, SessionSource source) {
        analytics.track(StringRes.analyticsStartHealthCheck);
        addDisposable(reportProvider.getSessionData(sessionId, source)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::stopLoading)
                .subscribe(this::loadReportByCode, this::onHealthCheckError));
    }

    /**
     * Searches for a dealer and hands the optional result to onDealerResult on the main thread.
     */
    public void loadDealers() {
        DealerSearchService service = new DealerSearchService(dealerFeature, dealerRoute,
                applicationRepository, locationRepository, getBaseActivity());
        Single<Optional<Dealer>> single = service.searchDealers()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.observers.DisposableSingleObserver observer = SubscribeKt.singleObserver(this, this::onDealerResult);
        single.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    public io.reactivex.Observable<LoadState> getUiEvents() {
        return viewState.asObservable();
    }

    public io.reactivex.Observable<Throwable> getErrors() {
        return errorSubject.hide();
    }

    public ObservableList<Object> getAdapter() {
        return adapter;
    }

    public io.reactivex.Observable<Boolean> getLoading() {
        return loadingSubject;
    }

    public io.reactivex.Observable<Instant> getLastUpdate() {
        return lastUpdateSubject.hide();
    }

    /**
     * Re-evaluates master access each time the display state or the history flag changes.
     */
    public io.reactivex.Observable<Boolean> getMasterAccess() {
        return io.reactivex.Observable.combineLatest(stateSubject, historySubject, Pair::create)
                .flatMap(this::checkMasterAccess);
    }

    /**
     * Without a saved bundle the history flag keeps its default false, so getMasterAccess emits
     * false.
     */
    public void restoreState(Bundle activityState) {
        if (activityState != null) {
            boolean history = activityState.getBoolean("IS_HISTORY");
            historySubject.onNext(!history);
        }
    }

    /**
     * Reads the health data again on every call, so the answer follows the provider's latest
     * session.
     */
    public boolean hasReport() {
        return reportProvider.getHealthData().hasReport();
    }

    public io.reactivex.Observable<Boolean> getActionVisibility() {
        return actionVisibleSubject.hide();
    }

    public io.reactivex.Observable<Boolean> getProcessingState() {
        return stateSubject.map(state -> state == DisplayState.PROCESSING);
    }
}
