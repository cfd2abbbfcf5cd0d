/*
 * Holds the reactive state of a dealer detail screen. restoreState reads a serialized dealer from
 * a Bundle and publishes its fields into BehaviorSubjects and ObservableLists through setDealer.
 * It then starts parallel loads of the banner flag, special deals with employees, and distance,
 * and subscribes to the repository's refresh and calculated-dealer streams. The view reads state
 * only through the hide() getters and the three lists, and it calls the open, favorite and share
 * actions. The dealer field is null until setDealer runs, so restoreState must run first. Favorite
 * changes update the dealer, the favorite subject and a flag that finishWithResult reports back.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Pair;
import android.widget.Toast;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.DealerCustomButton;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.appconfig.model.features.dealers.services.ServicesItem;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.analytics.AnalyticsEvent;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.core.model.Location2;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.appstatus.AppStatusStore;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.features.bachata.BachataActivity;
import com.ralvadex.dm.lib.features.bachata.api.BachataApi;
import com.ralvadex.dm.lib.features.bachata.api.BachataModel;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.bachata.data.BachataRepository;
import com.ralvadex.dm.lib.features.dealers.DealerDetailsHelper;
import com.ralvadex.dm.lib.features.dealers.DealerStaffGrouper;
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.news.ui.adapters.FeedItemModel;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public class DealerDetailsBasePresenter extends BaseViewModel {
    /**
     * Each BehaviorSubject replays its latest value to a new subscriber, so these defaults are
     * what the view shows before setDealer publishes real values.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> favorite = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Optional<ImageInfo>> logo = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    private final io.reactivex.subjects.BehaviorSubject<String> name = io.reactivex.subjects.BehaviorSubject.createDefault("");
    private final io.reactivex.subjects.BehaviorSubject<List<Brand>> brands = io.reactivex.subjects.BehaviorSubject.createDefault(Collections.emptyList());
    private final io.reactivex.subjects.BehaviorSubject<Boolean> showBanner = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Optional<Double>> distance = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    private final io.reactivex.subjects.BehaviorSubject<Optional<SpannableString>> addressText = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    private final ObservableList<Object> contacts = new ObservableList<>();
    private final io.reactivex.subjects.BehaviorSubject<Optional<String>> phone = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    private final io.reactivex.subjects.BehaviorSubject<Optional<String>> website = io.reactivex.subjects.BehaviorSubject.createDefault(Optional.empty());
    private final io.reactivex.subjects.BehaviorSubject<Boolean> shareVisible = io.reactivex.subjects.BehaviorSubject.createDefault(true);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> reviewAllowed = io.reactivex.subjects.BehaviorSubject.createDefault(true);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> blocked = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasEmployees = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    /**
     * Starts true and is only recomputed by setService once the dealer's services arrive.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasServices = io.reactivex.subjects.BehaviorSubject.createDefault(true);

    /**
     * A PublishSubject does not replay, so only views subscribed at the moment addFavorite finds
     * the dealer already favorite receive this one-off signal.
     */
    private final PublishSubject<Object> alreadyFavoriteEvent = PublishSubject.create();

    /**
     * Created without a default, so subscribers to images and customButton receive nothing until
     * setDealer emits for the first time.
     */
    private final io.reactivex.subjects.BehaviorSubject<List<ImageInfo>> images = io.reactivex.subjects.BehaviorSubject.create();
    private final io.reactivex.subjects.BehaviorSubject<Optional<DealerCustomButton>> customButton = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * BLANK until showSpecialDealsLoading switches it to LOADING, then setSpecialDeals moves it to
     * EMPTY or READY.
     */
    private final io.reactivex.subjects.BehaviorSubject<LoadState> specialDealsState = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.BLANK);
    private final ObservableList<Object> specialDeals = new ObservableList<>();

    private final io.reactivex.subjects.BehaviorSubject<Boolean> hasMoreSpecialDeals = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    private final io.reactivex.subjects.BehaviorSubject<LoadState> employeesState = io.reactivex.subjects.BehaviorSubject.createDefault(LoadState.BLANK);
    private final ObservableList<Object> employees = new ObservableList<>();

    /**
     * Null until setDealer runs; addFavorite, toggleFavorite, openDealerLink, clickCustomButton
     * and loadDistance dereference it without a null check.
     */
    private DealerFull dealer;
    /**
     * Relays observeCalculated; an error on that stream is passed to onError, which terminates
     * this subject for all later subscribers.
     */
    private final io.reactivex.subjects.BehaviorSubject<Pair<Boolean, DealerFull>> dealerUpdates = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Set only by updateFavorite and read by finishWithResult to decide whether a result bundle is
     * sent back.
     */
    private boolean favoritesChanged;
    /**
     * Empty until getServicesForDealer emits; openAddReview passes whatever list is current to the
     * services dialog.
     */
    private List<ServicesItem> services = Collections.emptyList();
    private final DealersInteractor dealerRepository;
    private final UserVehicleStore connectivityRepository;
    private final CatalogRepository settingsRepository;
    private final LocationRepository locationRepository;
    private final ServicesRequestManager specialDealsRepository;
    private final AppStatusStore resourceProvider;
    private final DateTextFormatter addressFormatter;
    private final AppConfig appConfig;
    private final Analytics analytics;
    private final Navigator router;

    public DealerDetailsBasePresenter(BaseActivity activity, UserSessionManager sessionManager, DealersInteractor dealerRepository, UserVehicleStore connectivityRepository,
                                      CatalogRepository settingsRepository, LocationRepository locationRepository, ServicesRequestManager specialDealsRepository,
                                      AppStatusStore resourceProvider, DateTextFormatter addressFormatter, AppConfig appConfig, Analytics analytics, Navigator router) {
        super(activity, sessionManager);

        this.dealerRepository = dealerRepository;
        this.connectivityRepository = connectivityRepository;
        this.settingsRepository = settingsRepository;
        this.locationRepository = locationRepository;
        this.specialDealsRepository = specialDealsRepository;
        this.resourceProvider = resourceProvider;
        this.addressFormatter = addressFormatter;
        this.appConfig = appConfig;
        this.analytics = analytics;
        this.router = router;
    }

    /**
     * Uses the dealer's own distance when it has one. Otherwise it takes the first emitted
     * location, falling back to Location2.EMPTY on error, and runs a nearby search limited to this
     * dealer. It returns the first result's distance, or empty when the search finds nothing.
     */
    private Single<Optional<Double>> loadDistance() {
        if (dealer.getDistance() != null) {
            return Single.just(Optional.ofNullable(dealer.getDistance()));
        } else {
            return locationRepository.observeLocation().firstOrError()
                    .onErrorReturnItem(Location2.EMPTY)
                    .map(Location2::getValue)
                    .flatMap(this::searchDealersNear)
                    .map(dealersResponse -> {
                        // The search is restricted to one dealer id, so at most the first result
                        // matters; an empty result list yields Optional.empty rather than an
                        // error.
                        if (!dealersResponse.getResult().isEmpty()) {
                            return Optional.ofNullable(dealersResponse.getResult().get(0).getDistance());
                        } else {
                            return Optional.empty();
                        }
                    });
        }
    }

    /**
     * Fetches the dealer's departments and flattens them with DealerStaffGrouper.groupStaffByRole;
     * employeesState turns LOADING as soon as the Single is subscribed, not when it is built.
     */
    private Single<List<EmployeeSearchItem>> loadEmployees(DealerFull dealer) {
        return dealerRepository.getDepartmentsFull(dealer.getId())
                .map(DealerStaffGrouper::groupStaffByRole)
                .doOnSuccess(employees -> {
                    // Debug logging only: one line per item with its department type and sort
                    // priority, with no effect on the returned list.
                    for (EmployeeSearchItem employee : employees) {
                        timber.log.Timber.d(employee.getDepartmentType() + " " + employee.getSortPriority());
                    }
                })
                .doOnSubscribe(this::showEmployeesLoading);
    }

    private void showEmployeesLoading(Disposable d) {
        employeesState.onNext(LoadState.LOADING);
    }

    /**
     * Builds the nearby-search request around the given point, restricted to the current dealer's
     * id and to non-deleted records, so the response carries this dealer's distance from that
     * point.
     */
    private SingleSource<DealerSearchResponse> searchDealersNear(GeoLocation geoLocation) {
        DealerSearchInfo info = new DealerSearchInfo();
        info.setGeoLocation(geoLocation);
        info.setDealers(Collections.singletonList(dealer.getId()));
        info.setIsDeleted(false);
        return dealerRepository.searchDealersNearby(info);
    }

    private void showSpecialDealsLoading(Disposable d) {
        specialDealsState.onNext(LoadState.LOADING);
    }

    /**
     * Publishes every display field derived from the dealer and replaces the dealer reference used
     * by all actions. It runs again on each reload, so each call also starts a new services
     * subscription.
     */
    protected void setDealer(DealerFull dealer) {
        this.dealer = dealer;
        // Boolean.TRUE.equals treats a null isFavorite as not favorite.
        favorite.onNext(Boolean.TRUE.equals(dealer.getIsFavorite()));
        logo.onNext(Optional.ofNullable(dealer.getImage()));
        name.onNext(dealer.getName());
        brands.onNext(dealer.getBrands());

        // The address line is produced by the work-hours formatter using the current time, so the
        // text reflects opening status at the moment setDealer runs.
        addressText.onNext(Optional.ofNullable(
                WorkScheduleFormatter.formatWorkHours(ZonedDateTime.now(), getContext().getResources(), addressFormatter, dealer)
        ));
        phone.onNext(Optional.ofNullable(dealer.getAddress()));
        website.onNext(Optional.ofNullable(dealer.getWeb()));

        // The review and blocked flags come from AppConfig, not from the dealer, and are
        // recomputed on every setDealer call.
        reviewAllowed.onNext(AppConfigLookup.isReviewAllowed(appConfig));
        blocked.onNext(AppConfigLookup.isBlocked(appConfig));

        images.onNext(dealer.getGallery());

        // The result feeds setService; an error is only logged, leaving services empty and
        // hasServices at its previous value.
        addDisposable(specialDealsRepository.getServicesForDealer(dealer)
                .subscribe(this::setService, timber.log.Timber::e));

        customButton.onNext(Optional.ofNullable(dealer.getCustomButton()));
    }

    /**
     * Shows at most three deals. For example, 5 deals give 3 items, hasMore true and READY; 3
     * deals give 3 items, hasMore false and READY; 0 deals give an empty list, hasMore false and
     * EMPTY.
     */
    protected void setSpecialDeals(List<SpecialDealFeedItem> newDeals) {
        List<FeedItemModel> adapterItems = new ArrayList<>();
        int limit = newDeals.size() > 3 ? 3 : newDeals.size();
        for (int i = 0; i < limit; i++) {
            adapterItems.add(FeedItemModel.fromFeedItem(newDeals.get(i)));
        }

        specialDeals.setAll(adapterItems);

        hasMoreSpecialDeals.onNext(newDeals.size() > 3);
        specialDealsState.onNext(newDeals.isEmpty() ? LoadState.EMPTY : LoadState.READY);
    }

    /**
     * When employees are disabled in AppConfig nothing is published, so employeesState keeps the
     * LOADING value set by loadEmployees.
     */
    protected void setEmployees(List<EmployeeSearchItem> employeesList) {
        if (AppConfigLookup.isEmployeesEnabled(appConfig)) {
            // For example, 7 employees give 5 entries plus one ShowAllPlaceholder, 6 items in all;
            // exactly 5 employees are shown as-is with no placeholder.
            if (employeesList.size() > 5) {
                // Only the first five employees are shown, followed by an entry leading to the full list.
                List<Object> visibleItems = new ArrayList<>();

                visibleItems.addAll(employeesList.subList(0, 5));
                visibleItems.add(new ShowAllPlaceholder());
                employees.setAll(visibleItems);
            } else {
                employees.setAll(employeesList);
            }

            // An empty input list gives EMPTY and hasEmployees false; any non-empty list gives
            // READY and true.
            employeesState.onNext(employeesList.isEmpty() ? LoadState.EMPTY : LoadState.READY);

            hasEmployees.onNext(!employeesList.isEmpty());
        }
    }

    /**
     * Services count as present only when the AppConfig switch allows them and the list is
     * non-empty; the list is stored either way for openAddReview.
     */
    private void setService(List<ServicesItem> items) {
        hasServices.onNext(AppConfigLookup.isServicesEnabled(appConfig) && !items.isEmpty());
        this.services = items;
    }

    public void openEmployee(EmployeeSearchItem employee) {
        router.navigateTo(ServiceLocator.documentsHolder.employeeScreen(employee));
    }

    public void clearContacts() {
        contacts.setAll(Collections.emptyList());
    }

    /**
     * Fills the contacts list with the dealer's work days normalized to a week; it does nothing
     * before a dealer is set, and clearContacts empties the list again.
     */
    public void loadContacts() {
        if (dealer != null) {
            contacts.setAll(WorkScheduleFormatter.normalizeWeek(dealer.getWorkDays()));
        }
    }

    /**
     * Finds the tapped image in the dealer's gallery by URL and opens the photo viewer at that
     * position. The first match wins, and nothing opens when the dealer is null or no URL matches.
     */
    public void openImage(ImageInfo imageInfo) {
        if (dealer == null) {
            return;
        }
        List<ImageInfo> images = dealer.getGallery();

        int index = -1;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getUrl().equals(imageInfo.getUrl())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            router.navigateTo(ServiceLocator.photoViewerScreens.forImagesWithIndex(images, index, true));
        }
    }

    public void openMainScreen() {
        router.navigateTo(ServiceLocator.dealersHolder.contactsOnMapScreen());
    }

    /**
     * The getters return hide() views, so callers can observe the subjects but cannot push values
     * into them.
     */
    public io.reactivex.Observable<Optional<String>> getPhone() {
        return phone.hide();
    }

    public io.reactivex.Observable<Boolean> getHasServices() {
        return hasServices.hide();
    }
    public io.reactivex.Observable<Boolean> getFavorite() {
        return favorite.hide();
    }

    public io.reactivex.Observable<Boolean> getHasEmployees() {
        return hasEmployees.hide();
    }

    public io.reactivex.Observable<Boolean> getBlocked() {
        return blocked.hide();
    }

    public io.reactivex.Observable<Boolean> getReviewAllowed() {
        return reviewAllowed.hide();
    }

    public io.reactivex.Observable<Boolean> getShareVisible() {
        return shareVisible.hide();
    }

    public io.reactivex.Observable<Optional<String>> getWebsite() {
        return website.hide();
    }

    public io.reactivex.Observable<Optional<Double>> getDistance() {
        return distance.hide();
    }

    public io.reactivex.Observable<Boolean> getShowBanner() {
        return showBanner.hide();
    }

    public io.reactivex.Observable<Optional<SpannableString>> getAddressText() {
        return addressText.hide();
    }

    public io.reactivex.Observable<List<Brand>> getBrands() {
        return brands.hide();
    }

    public io.reactivex.Observable<String> getName() {
        return name.hide();
    }

    public io.reactivex.Observable<LoadState> getEmployeesState() {
        return employeesState.hide();
    }

    public io.reactivex.Observable<Boolean> getHasMoreSpecialDeals() {
        return hasMoreSpecialDeals.hide();
    }

    public io.reactivex.Observable<Pair<Boolean, DealerFull>> getDealerUpdates() {
        return dealerUpdates.hide();
    }

    /**
     * The lists are returned directly so the view can observe their in-place setAll updates.
     */
    public ObservableList<Object> getContacts() {
        return contacts;
    }

    public ObservableList<Object> getSpecialDeals() {
        return specialDeals;
    }

    public ObservableList<Object> getEmployees() {
        return employees;
    }

    public io.reactivex.Observable<LoadState> getSpecialDealsState() {
        return specialDealsState.hide();
    }

    public io.reactivex.Observable<List<ImageInfo>> getImages() {
        return images.hide();
    }

    public io.reactivex.Observable<Object> getAlreadyFavoriteEvent() {
        return alreadyFavoriteEvent.hide();
    }

    public io.reactivex.Observable<Optional<DealerCustomButton>> getCustomButton() {
        return customButton.hide();
    }

    /**
     * Does nothing for a null bundle or one without the "DEALER" key. Otherwise it publishes the
     * stored dealer, starts three independent loads, and registers them together with the refresh
     * and calculated-dealer subscriptions.
     */
    public void restoreState(Bundle state) {
        if (state == null) {
            return;
        }

        if (state.containsKey("DEALER")) {
            DealerFull dealer = (DealerFull) state.getSerializable("DEALER");

            setDealer(dealer);

            ErrorForwardingSingleObserver<Boolean> bannerObserver =
                    new ErrorForwardingSingleObserver<Boolean>(getBaseActivity(), getSessionManager()) {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            super.onSuccess(aBoolean);
                            // The banner is shown when the settings repository reports false and
                            // hidden when it reports true.
                            showBanner.onNext(!aBoolean);
                        }
                    };
            settingsRepository.isAvailable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(bannerObserver);

            ErrorForwardingSingleObserver<DealsAndEmployees> dealsObserver =
                    new ErrorForwardingSingleObserver<DealsAndEmployees>(getBaseActivity(), getSessionManager()) {
                        @Override
                        public void onSuccess(DealsAndEmployees data) {
                            super.onSuccess(data);
                            setSpecialDeals(data.specialDeals);
                            setEmployees(data.employeeList);
                        }
                    };
            // Zip waits for both deals and employees; if either fails, the error goes to the
            // observer and neither list is updated. Special deals switch to LOADING on
            // subscription, just as employees do inside loadEmployees.
            Single.zip(dealerRepository.getSpecialDeals(dealer.getId())
                    .doOnSubscribe(this::showSpecialDealsLoading), loadEmployees(dealer), DealsAndEmployees::new)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(dealsObserver);

            ErrorForwardingSingleObserver<Optional<Double>> distanceObserver =
                    new ErrorForwardingSingleObserver<Optional<Double>>(getBaseActivity(), getSessionManager()) {
                        @Override
                        public void onSuccess(Optional<Double> distance) {
                            super.onSuccess(distance);
                            DealerDetailsBasePresenter.this.distance.onNext(distance);
                        }
                    };
            loadDistance()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(distanceObserver);

            // Each observer is cast to Disposable and handed to addDisposables along with the two
            // long-lived repository subscriptions, which keep running after the three one-shot
            // loads finish.
            addDisposables(
                    (Disposable) bannerObserver,

                    (Disposable) dealsObserver,

                    (Disposable) distanceObserver,

                    dealerRepository.observeRefresh()
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(this::onFavoritesChanged, timber.log.Timber::e),

                    dealerRepository.observeCalculated()
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(dealerUpdates::onNext, dealerUpdates::onError)
            );
        }
    }

    /**
     * Logged-in users get an analytics event and the services dialog built from the dealer and the
     * currently loaded services; others are sent to the splash screen.
     */
    public void openAddReview() {
        if (getSessionManager().getSession().isLoggedIn()) {
            analytics.logEvent(StringRes.event_dealer_services, new AnalyticsEvent(StringRes.param_source, StringRes.value_dealer_card));
            new DealerServicesLauncher(getBaseActivity(), router).showServicesDialog(dealer, services);
        } else {
            AuthNavigator.startSplash(getBaseActivity());
        }
    }

    /**
     * Requests chat session data for this dealer on the io scheduler, with the device id and
     * access token from AccessTokenHelper as arguments, and delivers the result on the main
     * thread.
     */
    public void openBachataChat() {
        BachataApi api = BachataRepository.INSTANCE.getBachataApi();
        AccessTokenHelper tokenHelper = AccessTokenHelper.INSTANCE;
        Single<BachataModel> single = api.fetchBachata(dealer.getId(), "5", "application/json", tokenHelper.getDeviceId(),
                "android", tokenHelper.getDeviceId(), "ru-RU", "Bearer " + tokenHelper.getAccessToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // On a request error it logs a chat error, opens the chat screen for this dealer with a
        // null second argument, and shows a toast; the duration value 1 is Toast.LENGTH_LONG.
        ProgressSingleObserver<BachataModel> observer =
                new ProgressSingleObserver<BachataModel>(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void onRequestError(Throwable error) {
                        super.onRequestError(error);
                        DealerDetailsBasePresenter.this.analytics.logEvent(StringRes.event_chat_error,
                                new AnalyticsEvent(StringRes.param_source, StringRes.value_dealer_card));
                        DealerDetailsBasePresenter.this.router.navigateTo(
                                ServiceLocator.dealersHolder.chatScreen(DealerDetailsBasePresenter.this.dealer, null));
                        Toast.makeText(DealerDetailsBasePresenter.this.getBaseActivity(),
                                "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435",
                                1).show();
                    }

                    @Override
                    public void onSuccess(BachataModel model) {
                        super.onSuccess(model);
                        // The chat activity starts only when the user is logged in and both
                        // session token and key are present; those values are stored in
                        // AccessTokenHelper first. A missing token or key falls back to the chat
                        // screen without a toast, and a logged-out user goes to splash.
                        if (DealerDetailsBasePresenter.this.getSessionManager().getSession().isLoggedIn()) {
                            if (model.getSessionToken() != null && model.getSessionKey() != null) {
                                AccessTokenHelper helper = AccessTokenHelper.INSTANCE;
                                helper.setSessionToken(model.getSessionToken());
                                helper.setSessionKey(model.getSessionKey());
                                helper.setActive(true);
                                DealerDetailsBasePresenter.this.getBaseActivity().startActivity(
                                        new Intent(DealerDetailsBasePresenter.this.getContext(), BachataActivity.class));
                            } else {
                                DealerDetailsBasePresenter.this.analytics.logEvent(StringRes.event_chat_error,
                                        new AnalyticsEvent(StringRes.param_source, StringRes.value_dealer_card));
                                DealerDetailsBasePresenter.this.router.navigateTo(
                                        ServiceLocator.dealersHolder.chatScreen(DealerDetailsBasePresenter.this.dealer, null));
                            }
                        } else {
                            AuthNavigator.startSplash(DealerDetailsBasePresenter.this.getBaseActivity());
                        }
                    }
                };
        single.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    public void openWebsite() {
        Optional<String> url = website.getValue();
        if (url.isPresent()) {
            String urlstring = url.get();
            if (!urlstring.startsWith("http")) {
                urlstring = "http://" + urlstring;
            }
            if (DisplayUtils2.isValidUrl(urlstring)) {
                DisplayUtils2.openUrl(getContext(), urlstring);
            }
        }
    }

    /**
     * A dealer already marked favorite triggers alreadyFavoriteEvent instead of a repository call;
     * a null or false flag adds it.
     */
    public void addFavorite() {
        if (!Boolean.TRUE.equals(dealer.getIsFavorite())) {
            setFavorite(true);
        } else {
            alreadyFavoriteEvent.onNext(new Object());
        }
    }

    public void removeFavorite() {
        setFavorite(false);
    }

    /**
     * Any refresh event from the dealers repository reloads the full dealer, whatever the event's
     * content.
     */
    private void onFavoritesChanged(DealersInteractor.RefreshEvent refreshEvent) {
        loadDealerDetails();
    }

    /**
     * Fetches a fresh dealer and its distance together; loadDistance is built against the current
     * dealer, so its stored distance is reused when present.
     */
    private void loadDealerDetails() {
        Single<Pair<DealerFull, Optional<Double>>> single = Single.zip(
                dealerRepository.getDealerFull(dealer.getId()),
                loadDistance(),
                Pair::new
        );
        ErrorForwardingSingleObserver<Pair<DealerFull, Optional<Double>>> observer =
                new ErrorForwardingSingleObserver<Pair<DealerFull, Optional<Double>>>(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void onSuccess(Pair<DealerFull, Optional<Double>> pair) {
                        super.onSuccess(pair);
                        // Re-running setDealer republishes every field and starts another services
                        // subscription.
                        setDealer(pair.first);
                        distance.onNext(pair.second);
                    }
                };
        single
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    public void openDealerEdit() {
        router.navigateTo(ServiceLocator.dealersHolder.specialsListScreen(dealer));
    }

    public void openDealerLocation() {
        router.navigateTo(ServiceLocator.documentsHolder.dealerListIntent(dealer));
    }

    /**
     * The result code 11 with the changed-favorites flag is sent only after a favorite actually
     * changed; the screen exits in both cases.
     */
    public void finishWithResult() {
        if (favoritesChanged) {
            Bundle resultData = new Bundle();
            resultData.putBoolean("RESULT_CHANGE_FAVORITES", favoritesChanged);

            router.finishWithResult(11, resultData);
        }

        router.exit();
    }

    /**
     * Navigates to the contacts-on-map screen rather than reloading this dealer.
     */
    public void refresh() {
        openMainScreen();
    }

    /**
     * Logged-in users get an analytics event and a CallStarter call keyed by the dealer id, whose
     * boolean outcome goes to applyFavoriteResult; logged-out users are sent to the splash screen.
     */
    public void toggleFavorite() {
        if (getSessionManager().getSession().isLoggedIn()) {
            analytics.logEvent(StringRes.event_dealer_request, new AnalyticsEvent(StringRes.param_source, StringRes.value_dealer_card));

            new CallStarter(getBaseActivity(), getSessionManager(), dealerRepository)
                    .startCall(new CallParams.GeneralParams(dealer.getId()), DealerDetailsBasePresenter.this::applyFavoriteResult);
        } else {
            AuthNavigator.startSplash(getBaseActivity());
        }
    }

    public void shareDealer() {
        DealerDetailsHelper.showDealerDetails(getContext(), resourceProvider.getStatus(), dealer);
    }

    /**
     * The telematics analytics event is logged only for a logged-in user, but the call to the
     * first phone number is placed for any user whenever the dealer has at least one phone.
     */
    public void openDealerLink() {
        if (getSessionManager().getSession().isLoggedIn()) {
            ErrorForwardingSingleObserver<Boolean> observer =
                    new ErrorForwardingSingleObserver<Boolean>(getBaseActivity(), getSessionManager()) {
                        @Override
                        public void onSuccess(Boolean hasTelematics) {
                            super.onSuccess(hasTelematics);

                            analytics.logEvent(StringRes.event_dealer_call, new AnalyticsEvent(StringRes.param_source, StringRes.value_dealer_card),
                                    new AnalyticsEvent(StringRes.param_telematics, hasTelematics ? StringRes.value_yes : StringRes.value_no)
                            );
                        }
                    };
            connectivityRepository.hasTelematics()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(observer);
            addDisposable((Disposable) observer);
        }

        if (!CollectionUtils.isEmpty(dealer.getPhones())) {
            DisplayUtils2.callPhone(getBaseActivity(), dealer.getPhones().get(0), null);
        }
    }

    /**
     * Reads the button from the dealer itself rather than from the customButton subject; a dealer
     * without one does nothing.
     */
    public void clickCustomButton() {
        final DealerCustomButton customButton = dealer.getCustomButton();
        if (customButton != null) {
            router.openExternalLink(getBaseActivity(), customButton.getUrl());
        }
    }

    /**
     * Logs the tap, then opens the offer by its id and type together with the current dealer's id.
     */
    public void openSpecialDeal(SpecialDealFeedItem deal) {
        analytics.logEvent(StringRes.event_special_deal, new AnalyticsEvent(StringRes.param_source, StringRes.value_dealer_card));

        router.navigateTo(ServiceLocator.ordersRepository.offerByIdIntent(deal.getId(), deal.getType(),
                dealer.getId(), false));
    }

    /**
     * Local state changes only after the repository call completes, via updateFavorite; if the
     * call fails, the dealer, the subject and favoritesChanged are all left untouched.
     */
    private void setFavorite(boolean favorite) {
        io.reactivex.Completable completable = dealerRepository
                .toggleFavorite(dealer.getId(), favorite)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {
            @Override
            public void onComplete() {
                super.onComplete();
                updateFavorite(favorite);
            }
        };

        completable.subscribeWith(observer);
        addDisposable((Disposable) observer);
    }

    /**
     * Keeps the dealer object, the favorite subject and the changed flag in step, so later
     * addFavorite checks and finishWithResult see the new value.
     */
    private void updateFavorite(boolean favorite) {
        dealer.setIsFavorite(favorite);

        this.favorite.onNext(favorite);

        favoritesChanged = true;
    }

    /**
     * Only ever marks the dealer as favorite: a false result is ignored, and so is a dealer that
     * is already favorite, so the result can never unmark it.
     */
    private void applyFavoriteResult(boolean favorite) {
        if (!favorite || Boolean.TRUE.equals(dealer.getIsFavorite()))
            return;

        updateFavorite(true);
    }

    /**
     * Pairs the two zipped results so restoreState's observer can apply deals and employees in one
     * callback.
     */
    private static class DealsAndEmployees {
        private final List<SpecialDealFeedItem> specialDeals;
        private final List<EmployeeSearchItem> employeeList;

        private DealsAndEmployees(List<SpecialDealFeedItem> specialDeals, List<EmployeeSearchItem> employeeList) {
            this.specialDeals = specialDeals;
            this.employeeList = employeeList;
        }
    }

    /**
     * Marker item placed after the first five employees in the employees list to stand for the
     * remaining entries.
     */
    public static class ShowAllPlaceholder {
    }
}
