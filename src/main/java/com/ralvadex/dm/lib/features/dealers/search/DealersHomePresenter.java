/*
 * Drives a tabbed dealer home screen by pushing state into Rx subjects that the view reads back
 * through the observe methods, each of which returns a hidden subject. The constructor starts
 * every load at once. App info builds the tab list from config flags, the interactor's calculation
 * streams feed the favorite and calculator events, and the stored vehicle selection feeds the
 * navigation icon. The request counter feeds the toolbar badge, and an unfiltered dealer search
 * fills the dealer id list in the AccessTokenHelper singleton. When the search finds exactly one
 * dealer, its details and session token are then fetched from that shared list, so the ids must be
 * collected before either request reads them. configureToolbar rebuilds the toolbar menu for
 * whichever tab type sits at a given position.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.DealerPopupTitles;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.VehicleIcon;
import com.ralvadex.dm.lib.config.defaults.AppConfigLookup;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.rx.callbacks.SubscribeKt;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.rx.ErrorForwardingObserver;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.databinding.CountBinding;
import com.ralvadex.dm.lib.features.bachata.auth.AccessTokenHelper;
import com.ralvadex.dm.lib.features.bachata.data.BachataRepository;
import com.ralvadex.dm.lib.features.dealers.activities.DealerFragmentFactory;
import com.ralvadex.dm.lib.features.dealers.details.DealerDetailFragment;
import com.ralvadex.dm.lib.features.dealers.details.DealersScreenFragment;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.news.repositories.NewsRepositoryState;
import com.ralvadex.dm.lib.features.profile.model.UserVehicle;
import com.ralvadex.dm.lib.data.prefs.UserRole;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.data.auth.AuthNavigator;
import com.ralvadex.dm.lib.extensions.AppInfoExtensionsKt;
import com.ralvadex.dm.lib.modules.news.OfferPresenter;
import com.ralvadex.dm.lib.newsfeed.NewsFeedFragment;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.modules.requests.ui.ServiceRequestsFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions made here are handed to addDisposable or addDisposables from BaseViewModel, and
 * every public stream is hidden so views cannot push values themselves.
 */
public class DealersHomePresenter extends BaseViewModel {
    UserSessionManager sessionManager;
    Navigator router;

	private final ServicesRequestManager counterRepository;
	/**
	 * A BehaviorSubject lets getTab read the current list synchronously with getValue; it holds
	 * nothing until the app info request succeeds.
	 */
	private final io.reactivex.subjects.BehaviorSubject<List<TabItem>> tabsSubject = io.reactivex.subjects.BehaviorSubject.create();
	private final io.reactivex.subjects.BehaviorSubject<Integer> badgeSubject = io.reactivex.subjects.BehaviorSubject.create();
	/**
	 * The Boolean half is what observeFavorite exposes; an error from the calculation stream is
	 * forwarded here and ends the subject for every subscriber.
	 */
	private final io.reactivex.subjects.BehaviorSubject<Pair<Boolean, DealerFull>> dealerInfoSubject = io.reactivex.subjects.BehaviorSubject.create();
	private final io.reactivex.subjects.BehaviorSubject<Integer> tabPositionSubject = io.reactivex.subjects.BehaviorSubject.create();
	/**
	 * These two are PublishSubjects, so a view that subscribes late misses any calculation steps
	 * or calculate clicks emitted before it.
	 */
	private final PublishSubject<DealersInteractor.CalculationStep> calculatorEventSubject = PublishSubject.create();
	private final PublishSubject<Object> menuClickSubject = PublishSubject.create();
	/**
	 * The default value means subscribers get a no-vehicle icon immediately, before the vehicle
	 * store answers.
	 */
	private final io.reactivex.subjects.BehaviorSubject<VehicleIcon> navigationSubject = io.reactivex.subjects.BehaviorSubject.createDefault(VehicleIcon.noVehicle());
	private final DealersInteractor dealerRepository;
	private final UserVehicleStore vehicleRepository;
	private final OfferPresenter appSettings;
    private final NewsRepositoryState newsRepository;
    private AppConfig appConfig;

    /**
     * Kept apart from the other disposables so subscribeToCounter can dispose the previous count
     * subscription when it is called again.
     */
    private Disposable historySubscription;

    public DealersHomePresenter(
		    BaseActivity context,
		    UserSessionManager state,
		    OfferPresenter user,
		    NewsRepositoryState news,
		    DealersInteractor repository,
		    AppConfig config,
		    ApplicationRepositoryRx application,
		    UserVehicleStore store,
		    ServicesRequestManager countRepository
    ) {
    	super(context, state);
    	appSettings = user;
        dealerRepository = repository;
        appConfig = config;
        newsRepository = news;
        vehicleRepository = store;
        counterRepository = countRepository;
        sessionManager = state;

        ErrorForwardingSingleObserver<AppInfo> appInfoObserver =
                new ErrorForwardingSingleObserver<AppInfo>(getBaseActivity(), getSessionManager()) {
                    @Override
                    public void onSuccess(AppInfo appInfo) {
                        // The base observer's onSuccess runs before the tabs are rebuilt from the
                        // config passed to the constructor and the loaded app info.
                        super.onSuccess(appInfo);
                        tabsSubject.onNext(buildTabs(config, appInfo));
                    }
                };
        application.getAppInfo(state.getAppId()).subscribeWith(appInfoObserver);
        // distinctUntilChanged compares pairs with Pair.equals, which checks both fields, so a
        // repeated flag with an equal dealer is not re-emitted.
        Disposable calculatedDisposable = repository.observeCalculated().distinctUntilChanged()
                .subscribe(dealerInfoSubject::onNext, throwable -> dealerInfoSubject.onError(throwable));
        Disposable calculationStepsDisposable = repository.observeCalculationSteps().subscribe(calculatorEventSubject::onNext);
        io.reactivex.observers.DisposableSingleObserver<Optional<UserVehicle>> vehicleObserver = SubscribeKt.singleObserver(this, this::onUserVehicleLoaded);
        // A failed lookup becomes an empty Optional, so onUserVehicleLoaded still runs and the
        // navigation subject gets an icon instead of an error.
        store.fetchSelection()
                .onErrorReturnItem(Optional.empty())
                .subscribeWith(vehicleObserver);

        // The Rx observers are cast so the base view model can dispose them together with the
        // plain subscriptions.
        addDisposables(
                (Disposable) appInfoObserver,
                calculatedDisposable,
                calculationStepsDisposable,
                (Disposable) vehicleObserver
        );

        io.reactivex.observers.DisposableSingleObserver<DealerSearchResponse> searchObserver = SubscribeKt.singleObserver(this, this::onDealerSearchResult);
        // The search is started with a freshly constructed DealerSearchInfo, and its result drives
        // the shared dealer id list.
        repository.searchDealersFiltered(new DealerSearchInfo()).subscribeWith(searchObserver);
        addDisposable((Disposable) searchObserver);

        subscribeToCounter();
    }

    private void showServiceHistory(UserRole role) {
        AuthNavigator.startSplash(getActivity());
    }

    /**
     * Registered users go straight to service history. Otherwise the session is reset first, and
     * the role it emits reaches showServiceHistory, which starts the splash flow.
     */
    private void onServiceHistoryClicked(View view) {
        if (sessionManager.currentRole().isRegistered()) {
            router.navigateTo("KEY_SERVICE_HISTORY");
        } else {
            addDisposable(sessionManager.reset().subscribe(this::showServiceHistory));
        }
    }

    /**
     * Only action_calculate is handled, by emitting a placeholder Object on menuClickSubject; any
     * other item returns false so the toolbar treats it as unhandled.
     */
    private boolean onSingleCalculatorItemSelected(MenuItem item) {
    	if (item.getItemId() == ViewIds.action_calculate){
    		menuClickSubject.onNext(new Object());
    		return true;
		}
    	return false;
    }

    /**
     * Filter and search each route to their own navigation key; any other item returns false.
     */
    private boolean onMultiCalculatorMenuSelected(MenuItem item) {
    	if (item.getItemId() == ViewIds.action_filter){
    		router.navigateTo("KEY_FILTER_FLOW");
    		return true;
		}
    	if (item.getItemId() == ViewIds.action_search){
    		router.navigateTo("KEY_DEALERS_SEARCH");
    		return true;
		}
    	return false;
    }

	private void onUserVehicleLoaded(Optional<UserVehicle> vehicleOptional) {
		navigationSubject.onNext(VehicleIcon.fromVehicle(vehicleOptional));
	}

	private void onDealerSearchResult(DealerSearchResponse result) {

        // The order matters: the old ids are cleared, the new result's ids are collected, and only
        // then may openDealerIfSingle read index 0 of that list.
        AccessTokenHelper.INSTANCE.getDealerIds().clear();

        BachataRepository.INSTANCE.collectDealerIds(result.getResult());

	    openDealerIfSingle(result.getResult());
	}

	private void subscribeToCounter() {
		// Calling this again first drops the earlier count subscription, so only one observer
		// feeds the badge.
		if (historySubscription != null) {
			historySubscription.dispose();
		}

		ErrorForwardingObserver<Integer> countObserver = new ErrorForwardingObserver<Integer>(getBaseActivity(), sessionManager) {
			@Override
			public void onNext(Integer count) {
				super.onNext(count);
				// Each count goes to badgeSubject, which the requests menu item binds to in
				// configureToolbar.
				badgeSubject.onNext(count);
			}
		};
		counterRepository.observeRequestsCount().subscribeWith(countObserver);

		// The observer is stored in historySubscription and registered in one expression, so the
		// next call can dispose it.
		addDisposable(historySubscription = (Disposable) countObserver);
	}

	// With exactly one dealer found, its details and a Bachata session are loaded; otherwise the session is cleared.
	private void openDealerIfSingle(List<Dealer> result) {

		// Only a one-dealer result triggers the detail and session loads; zero or several dealers
		// take the else branch.
		if(result.size() == 1) {

		    loadDealerDetails();

            // Token and key are blanked before the request, so if it fails or returns null fields
            // they stay empty rather than keeping a previous dealer's values.
            AccessTokenHelper.INSTANCE.setSessionToken("");
            AccessTokenHelper.INSTANCE.setSessionKey("");

			// The request runs on the io scheduler and its result is handled on the main thread;
			// the first argument is the first collected dealer id, and the client id is passed in
			// two argument positions.
			addDisposable(BachataRepository.INSTANCE.getBachataApi().fetchBachata(
                    AccessTokenHelper.INSTANCE.getDealerIds().get(0),
                    "5",
                    "application/json",
                    AccessTokenHelper.INSTANCE.getClientId(),
			        "android",
                    AccessTokenHelper.INSTANCE.getClientId(),
			        "ru-RU",
                    "Bearer "+AccessTokenHelper.INSTANCE.getAccessToken())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe( baseResponse -> {

                        // Both values must be present before either is stored, so token and key
                        // are never left half-updated.
                        if (baseResponse.getSessionToken() != null && baseResponse.getSessionKey() != null) {

                             AccessTokenHelper.INSTANCE.setSessionToken(baseResponse.getSessionToken());
                             AccessTokenHelper.INSTANCE.setSessionKey(baseResponse.getSessionKey());
                        }

                    }, throwable -> {
                    })
			);
        }
        else {
            // With zero or several dealers there is no single dealer session, so token and key are
            // reset.
            AccessTokenHelper.INSTANCE.setSessionToken("");
            AccessTokenHelper.INSTANCE.setSessionKey("");
        }
	}

	public void openDealerSearch () {
    	// The forced search screen is opened for the helper's current dealer id, with null as its
    	// second argument.
    	router.navigateTo(ServiceLocator.dealersHolder.forceSearchScreen(AccessTokenHelper.INSTANCE.getCurrentDealerId(), null));
	}

	private boolean onNewsSearchClicked(MenuItem item) {
		router.navigateTo("KEY_NEWS_SEARCH");
		return true;
	}

	private boolean onNewsSettingsClicked(MenuItem item) {
		router.navigateTo(ServiceLocator.shopCatalog.newsFilter());
		return true;
	}

	private void setFavoriteIcon(MenuItem favItem, Boolean isFavorite) {
		// true selects the active filter drawable and false the plain one.
		favItem.setIcon(
				androidx.core.content.ContextCompat.getDrawable(getContext(), isFavorite ? DrawableRes.ic_filter_active : DrawableRes.ic_filter));
	}

	public void setTabPosition(int position) {
    	// The position is held by a BehaviorSubject, so a new subscriber receives the last one
    	// set.
    	tabPositionSubject.onNext(position);
	}

	public void configureToolbar(int position, Toolbar toolbar, DealersInteractor.CalculationStep calculationStep) {
		// A position with no tab returns early and leaves the toolbar's existing menu untouched.
		TabItem item = getTab(position);
		if (item == null)
			return;

		// Tab types: 1 news, 2 service requests, 3 dealer, 4 dealers
		switch (item.type) {
			case 3:
			    // Clearing first stops the previous tab's items from remaining; a null step, or a
			    // step with no case below, leaves the menu empty.
			    toolbar.getMenu().clear();
				if (calculationStep != null) {
					switch (calculationStep) {
						case CALCULATION_AVAILABILITY:
							toolbar.getMenu().clear();
							break;
						case CALCULATED_SINGLE:
							toolbar.inflateMenu(DealerPopupTitles.menu_calculated_single);
							toolbar.setOnMenuItemClickListener(this::onSingleCalculatorItemSelected);
							break;
						case CALCULATED_MULTIPLY:
							toolbar.inflateMenu(DealerPopupTitles.menu_calculated_multiple);
							toolbar.setOnMenuItemClickListener(this::onMultiCalculatorMenuSelected);
							// The filter icon follows the selected dealer on the main thread:
							// active when selectedDealer.isNotEmpty() is true, plain otherwise.
							// Each call to configureToolbar for this step adds another
							// subscription.
							MenuItem mi = toolbar.getMenu().findItem(ViewIds.action_filter);
							addDisposable(dealerRepository.observeSelectedDealer()
									.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
									.subscribe(selectedDealer -> mi.setIcon(selectedDealer.isNotEmpty() ? DrawableRes.ic_filter_active : DrawableRes.ic_filter),
											error -> timber.log.Timber.e(error))
							);
							break;
					}
				}
				break;
			case 2:
				toolbar.getMenu().clear();
				// The requests menu appears only when subscriptions are enabled in the app config;
				// otherwise tab type 2 shows an empty toolbar.
				if (AppConfigLookup.isSubscriptionEnabled(appConfig)) {
					toolbar.inflateMenu(DealerPopupTitles.menu_requests);

					MenuItem menuItem = toolbar.getMenu().findItem(ViewIds.action_requests);
					// The item's action view is bound as a CountBinding, and setCount receives
					// each badge value on the main thread.
					CountBinding ui = (CountBinding) androidx.databinding.DataBindingUtil.bind(menuItem.getActionView());
					addDisposable(
							observeBadgeCount()
									.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
									.subscribe(ui::setCount,
											error -> {
                                            }
											)
					);
					// Taps are handled on the action view itself and routed through
					// onServiceHistoryClicked.
					menuItem.getActionView().setOnClickListener(this::onServiceHistoryClicked);
				}
				break;
			case 1:
				toolbar.getMenu().clear();
				toolbar.inflateMenu(DealerPopupTitles.menu_news);
				toolbar.getMenu()
						.findItem(ViewIds.action_search)
						.setOnMenuItemClickListener(this::onNewsSearchClicked);
				// The filter icon starts from appSettings.hasFavorites() and then changes with
				// each Boolean from newsRepository.observeLoading().
				MenuItem favMenuItem = toolbar.getMenu()
						.findItem(ViewIds.action_news_filter)
						.setOnMenuItemClickListener(this::onNewsSettingsClicked)
						.setIcon(androidx.core.content.ContextCompat.getDrawable(getContext(),
								appSettings.hasFavorites() ? DrawableRes.ic_filter_active : DrawableRes.ic_filter));
				addDisposable(newsRepository.observeLoading()
						.subscribe(isFavorite -> setFavoriteIcon(favMenuItem, isFavorite)));

				break;
			case 4:
			default:
				toolbar.getMenu().clear();
				break;
		}
	}

    /**
     * Tabs are added in a fixed order (news, requests, dealer, dealers), each gated by a config
     * flag, and requests also needs an available request in the profile. For example, with only
     * tracking and warranty enabled the list is [type 1, type 4], so position 1 maps to the
     * dealers tab.
     */
    protected List<TabItem> buildTabs(AppConfig config, AppInfo profile) {
        List<TabItem> tabs = new ArrayList<>();
        if (AppConfigLookup.isTrackingEnabled(config)) {
            tabs.add(new TabItem(1, StringRes.tab_news, f -> new NewsFeedFragment()));
        }
        if (AppConfigLookup.isBookingEnabled(config) && AppInfoExtensionsKt.hasAnyAvailableRequest(profile)) {
            tabs.add(new TabItem(2, StringRes.tab_requests, f -> new ServiceRequestsFragment()));
        }
        if (AppConfigLookup.isChargingEnabled(config)) {
            tabs.add(new TabItem(3, StringRes.tab_dealer, f -> new DealerDetailFragment()));
        }
        if (AppConfigLookup.isWarrantyEnabled(config)) {
            tabs.add(new TabItem(4, StringRes.tab_dealers, f -> new DealersScreenFragment()));
        }
        return tabs;
    }

    public io.reactivex.Observable<Integer> observeBadgeCount() {
    	// Views subscribe to this for the request count; it replays the latest count on subscribe.
    	return badgeSubject.hide();
	}

    public TabItem getTab(int position) {
		List<TabItem> list = tabsSubject.getValue();
		// A position past the end of the current tab list (none configured) gives null, as for no
		// list yet.
		return list == null || position >= list.size() ? null : list.get(position);
	}

    public io.reactivex.Observable<List<TabItem>> observeTabs() {
        return tabsSubject.hide();
    }

    /**
     * The first collected dealer id is required, because get(0) throws IndexOutOfBoundsException
     * on an empty list. The loaded DealerFull is stored in AccessTokenHelper rather than in a
     * subject.
     */
    public void loadDealerDetails() {
        io.reactivex.observers.DisposableSingleObserver<DealerFull> dealerObserver =
                SubscribeKt.singleObserver(this, (DealerFull listRange) -> AccessTokenHelper.INSTANCE.setDealerFull(listRange));
	    dealerRepository.getDealerFull(AccessTokenHelper.INSTANCE.getDealerIds().get(0))
				.subscribeWith(dealerObserver);
	    addDisposable((Disposable) dealerObserver);
    }

	public io.reactivex.Observable<Integer> observeTabPosition() {
    	return tabPositionSubject.hide();
	}

	public io.reactivex.Observable<Object> observeMenuClicks() {
    	return menuClickSubject.hide();
	}

	public io.reactivex.Observable<VehicleIcon> observeNavigation() {
    	return navigationSubject.hide();
	}

	public io.reactivex.Observable<DealersInteractor.CalculationStep> observeCalculatorEvents() {
    	return calculatorEventSubject.hide();
	}

	public io.reactivex.Observable<Boolean> observeFavorite() {
		// Only the Boolean of each calculated pair is exposed, and an error on the underlying
		// subject reaches subscribers as an error.
		return dealerInfoSubject.map(pair -> pair.first)
				.hide();
	}

	/**
	 * Each entry pairs a type code, the one configureToolbar switches on, with a title string
	 * resource and a factory whose lambdas ignore their argument and build a new fragment.
	 */
	public static class TabItem {
        public final int type;
        public final int titleRes;
        public final DealerFragmentFactory fragmentFactory;

        protected TabItem(int type, int titleRes, DealerFragmentFactory fragmentFactory) {
            this.type = type;
            this.titleRes = titleRes;
            this.fragmentFactory = fragmentFactory;
        }
    }
}
