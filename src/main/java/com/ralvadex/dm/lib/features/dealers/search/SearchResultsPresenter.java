/*
 * Drives a paged list of dealers or employees for a text query. init stores the permissions owner,
 * list type and query and loads the first page, so it must run before loadNextPage, which reads
 * currentPage. loadPage picks loadDealers or loadEmployees by SearchType; both first read app info
 * to decide on a company filter, and results land in adapterItems on the main thread, with an
 * EmptyPlaceholder at the end while more items remain. Favorite toggles go through the repository,
 * update matching DealerHolder rows and set favoritesChanged, which finish reports back through
 * the navigator before closing.
 */
package com.ralvadex.dm.lib.features.dealers.search;

import android.os.Bundle;

import com.melvitec.sdk.model.AppInfo;
import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFields;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerListShowType;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.melvitec.sdk.model.DealerSearchResponse;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.GeoLocation;
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.employees.EmployeesRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.ui.LoadState;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder;
import com.ralvadex.dm.lib.features.telematics.ui.empty.EmptyPlaceholder;
import com.ralvadex.dm.lib.functional.Optional;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.search.model.SearchType;
import com.ralvadex.dm.lib.util.DataPage;
import com.ralvadex.dm.lib.core.collections.ObservableList;
import com.ralvadex.dm.lib.core.model.Location2;
import com.google.android.gms.common.util.CollectionUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controls logic for the dealers and employees screen
 *
 */
public class SearchResultsPresenter extends BaseViewModel {


  /**
   * Mutable static, so a change affects every instance's page requests.
   */
  public static int pageSize = 10;

  private com.tbruyelle.rxpermissions2.RxPermissions owner;
  private SearchType listType;

  private final ObservableList<Object> adapterItems = new ObservableList<>();
  private final PublishSubject<Dealer> dealerSubject = PublishSubject.create();

  private String query;
  /**
   * Null until the first page succeeds; loadNextPage dereferences it and appends to its item list.
   */
  private DataPage<Object> currentPage;
  /**
   * Set only after a favorite toggle completes; finish sends a result only when it is true.
   */
  private boolean favoritesChanged;


  private final LocationRepository locationRepository;
  private final DealersInteractor dealerRepository;
  private final CatalogRepository catalogRepository;
  private final EmployeesRepositoryRx employeesRepository;
  private final TokenProvider appContext;
  private final Navigator navigator;
  private final ApplicationRepositoryRx applicationRepository;

  public SearchResultsPresenter(BaseActivity baseActivity, UserSessionManager userSessionManager,
                                LocationRepository locationRepository,
                                DealersInteractor dealerRepository, CatalogRepository catalogRepository,
                                EmployeesRepositoryRx employeesRepository,
                                TokenProvider appContext, Navigator navigator,
                                ApplicationRepositoryRx applicationRepository) {
    super(baseActivity, userSessionManager);
    this.locationRepository = locationRepository;
    this.dealerRepository = dealerRepository;
    this.catalogRepository = catalogRepository;
    this.employeesRepository = employeesRepository;
    this.appContext = appContext;
    this.navigator = navigator;
    this.applicationRepository = applicationRepository;
  }

  /**
   * Gives the company id only when the app shows dealers per national sales company. It uses
   * ofNullable here, while dealersCompanyFilter uses of.
   */
  private Optional employeesCompanyFilter(AppInfo applicationInfo) {
    if (applicationInfo.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
      return Optional.ofNullable(appContext.getCompanyId());
    }
    return Optional.empty();
  }

  private void markFavoritesChanged() {
    favoritesChanged = true;
  }


  /**
   * Receives the Pair zipped in loadDealers: first the GeoLocation, second the optional company
   * id. The request always asks for the BRANDS and WORK_DAYS fields, pages with skip and take, and
   * sets the company id only when one is present.
   */
  private SingleSource<DealerSearchResponse> buildDealerSearchInfo(int skip, int take,
                                  androidx.core.util.Pair data) {

    GeoLocation location = (GeoLocation) data.first;
    Optional nscId = (Optional) data.second;

    DealerSearchInfo dealerSearchInfo = new DealerSearchInfo();

    dealerSearchInfo.setFields(Arrays.asList(DealerFields.BRANDS, DealerFields.WORK_DAYS));
    dealerSearchInfo.setGeoLocation(location);
    dealerSearchInfo.setText(query);
    dealerSearchInfo.setSkip(skip);
    dealerSearchInfo.setTake(take);

    if (nscId.isPresent()) {
      dealerSearchInfo.setNationalSalesCompanyId((String) nscId.get());
    }

    SingleSource shopRxSearchResponse = dealerRepository.searchDealersNearby(dealerSearchInfo);
    return shopRxSearchResponse;
  }

  private Optional dealersCompanyFilter(AppInfo applicationInfo) {
    if (applicationInfo.getDealerListShowType() == DealerListShowType.NATIONAL_SALES_COMPANY) {
      return Optional.of(appContext.getCompanyId());
    }
    return Optional.empty();
  }

  /**
   * Parameters come in take, skip order and are passed on the same way. The response becomes a
   * DataPage with the response total and a new list copied from its results.
   */
  private SingleSource searchEmployees(int take, int skip, Optional nscId) {

    return employeesRepository.searchEmployees(query, (String) nscId.orElse(null),
      take, skip)
      .map(employeeResponse -> {
        DataPage<Object> objectDataPage = new DataPage<>();

        objectDataPage.setTotal(employeeResponse.getTotal());
        objectDataPage.setItems(
          new ArrayList<Object>(employeeResponse.getResult()));

        return objectDataPage;
      });
  }

  /**
   * Loads the first page of items and populates the list
   */
  public void loadFirstPage() {

    // The first page always starts at offset 0.
    Single<DataPage<Object>> objectPageSlicer = loadPage(listType, 0, pageSize)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

      ErrorForwardingSingleObserver<DataPage<Object>> observer = new ErrorForwardingSingleObserver<DataPage<Object>>(
              getBaseActivity(), getSessionManager()) {

        // A failure switches the view to ERROR after the base observer's own error handling.
        @Override
        public void handleError(Throwable e) {
          super.handleError(e);
          viewState.setValue(LoadState.ERROR);
        }

        @Override
        protected void onStart() {
          super.onStart();
          viewState.setValue(LoadState.LOADING);
        }

        @Override
        public void onSuccess(DataPage<Object> dataPage) {
          super.onSuccess(dataPage);

          // Replaces the whole list, so a reload drops earlier pages and placeholders.
          currentPage = dataPage;
          adapterItems.setAll(currentPage.getItems());

          // No items gives EMPTY and no placeholder. Otherwise, for example 10 items of total 25,
          // a placeholder is appended as the last row and the view goes READY.
          if (CollectionUtils.isEmpty(currentPage.getItems())) {
            viewState.setValue(LoadState.EMPTY);
          } else {
            if (currentPage.getItems().size() < dataPage.getTotal()) {
              adapterItems.add(new EmptyPlaceholder());
            }
            viewState.setValue(LoadState.READY);
          }
        }
      };
    objectPageSlicer.subscribeWith(observer);
    addDisposable(observer);
  }

  /**
   * The boolean is sent under navigator key 14 only when a toggle happened; the screen closes in
   * either case.
   */
  public void finish() {
    if (favoritesChanged) {
      Bundle data = new Bundle();
      data.putBoolean("RESULT_CHANGE_FAVORITES", favoritesChanged);

      navigator.sendResult(14, data);
    }
    navigator.finish();
  }

  public void openDealerDetails(Dealer dealer) {
    navigator.navigateTo(ServiceLocator.dealersHolder.contactsOnMapScreenForDealer(dealer));
  }

  /**
   * A Dealer triggers a full-dealer fetch and opens the info screen on success; an
   * EmployeeSearchItem opens the employee screen directly; any other item is ignored.
   */
  public void onItemSelected(Object item) {
    if (item instanceof Dealer) {
      Dealer dealer = (Dealer) item;
      Single<DealerFull> shopRxSearchResponseSingle = dealerRepository.getDealerFull(dealer.getId())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        ProgressSingleObserver<DealerFull> observer = new ProgressSingleObserver<DealerFull>(
                getBaseActivity(), getSessionManager()) {

          @Override
          public void onSuccess(DealerFull dealer) {
            super.onSuccess(dealer);
            navigator.navigateTo(ServiceLocator.dealersHolder.dealerInfoScreen(dealer));

          }
        };
      shopRxSearchResponseSingle.subscribeWith(observer);
        addDisposable(observer);
    } else if (item instanceof EmployeeSearchItem) {
      navigator.navigateTo(ServiceLocator.documentsHolder.employeeScreen((EmployeeSearchItem) item));
    }
  }

  /**
   * The offset is the count of items loaded so far. Example: after 10 of 25, it asks for skip 10,
   * take 10; on success the trailing placeholder is removed, 10 items are appended, and since 20 <
   * 25 a new placeholder is added; the next call reaches 25 and adds none. This relies on the last
   * adapter item being a placeholder, and failures leave viewState unchanged.
   */
  public void loadNextPage() {

    Single<DataPage<Object>> objectPageSlicer = loadPage(listType,
      currentPage.getItems().size(), pageSize)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

      ErrorForwardingSingleObserver<DataPage<Object>> observer = new ErrorForwardingSingleObserver<DataPage<Object>>(
              getBaseActivity(), getSessionManager()) {
        @Override
        public void onSuccess(DataPage<Object> nextPage) {
          super.onSuccess(nextPage);

          currentPage.getItems().addAll(nextPage.getItems());

          adapterItems.remove(adapterItems.size() - 1);
          adapterItems.addAll(nextPage.getItems());

          if (currentPage.getItems().size() < nextPage.getTotal()) {
            adapterItems.add(new EmptyPlaceholder());
          }
        }
      };
    objectPageSlicer.subscribeWith(observer);
      addDisposable(observer);
  }

  /**
   * An already favorite dealer is not toggled here but emitted to observeDealers subscribers; a
   * non-favorite dealer is toggled at once.
   */
  public void onFavoriteClicked(Dealer dealer) {

    if (dealer.getIsFavorite()) {
      dealerSubject.onNext(dealer);
    } else {
      toggleFavorite(dealer);
    }
  }

  /**
   * Captures the current flag and requests its opposite. doOnComplete sets favoritesChanged as
   * soon as the call completes, before the switch to the main thread.
   */
  public void toggleFavorite(final Dealer dealer) {
    final boolean isFavorition = dealer.getIsFavorite();
    io.reactivex.Completable completable = dealerRepository
      .toggleFavorite(dealer.getId(), !isFavorition)
      .doOnComplete(this::markFavoritesChanged)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    ProgressObserver observer = new ProgressObserver(getBaseActivity(), getSessionManager()) {
      @Override
      public void onComplete() {
        super.onComplete();

        // Every DealerHolder with a matching id gets the new flag and is set back at its index,
        // because changing the dealer object alone does not go through adapterItems.
        for (int i = 0; i < adapterItems.size(); i++) {
          Object object = adapterItems.get(i);
          if (object instanceof DealerHolder) {
            DealerHolder holder = (DealerHolder) object;
            Dealer listDealer = holder.getDealer();
            if (listDealer.getId().equals(dealer.getId())) {
              holder.getDealer().setIsFavorite(!isFavorition);
              adapterItems.set(i, holder);
            }
          }
        }
      }
    };
    completable.subscribeWith(observer);
    addDisposable(observer);
  }

  /**
   * An unrecognised list type gives a fresh DataPage with nothing set, and no request is made.
   */
  protected Single<DataPage<Object>> loadPage(final SearchType listType, int skip,
                                         final int take) {

    if (listType == SearchType.Dealers) {
      return loadDealers(skip, take);
    } else if (listType == SearchType.Employees) {
      return loadEmployees(skip, take);
    }

    return Single.just(new DataPage<>());
  }

  /**
   * Location is zipped with the company filter, the dealer search runs on that pair, and its
   * response is zipped with catalog availability. Each dealer is wrapped in a DealerHolder
   * carrying that availability flag, and the page total comes from the search response.
   */
  protected Single<DataPage<Object>> loadDealers(final int skip, final int take) {
    // A failed location request falls back to Location2.EMPTY, so dealer search still runs
    // without a position.
    return locationRepository.requestLocation(owner)
      .onErrorReturn(error -> Location2.EMPTY)
      .map(Location2::toGeoLocation)
      .zipWith(getDealersFilter(), androidx.core.util.Pair::new)
      .flatMap(data -> buildDealerSearchInfo(skip, take, data))
      .zipWith(catalogRepository.isAvailable(), androidx.core.util.Pair::new)
      .map(data -> {
        DataPage<Object> objectDataPage = new DataPage<>();
        objectDataPage.setTotal(data.first.getTotal());

        List<DealerHolder> dealerHolders = new ArrayList<>();

        for (Dealer dealer : data.first.getResult()) {
          dealerHolders.add(new DealerHolder(dealer, data.second));
        }
        objectDataPage.setItems(new ArrayList<Object>(dealerHolders));
        return objectDataPage;
      });
  }

  /**
   * Looks up app info for the current company id to decide whether dealer results are limited to
   * that company.
   */
  protected Single<Optional<String>> getDealersFilter() {
    return applicationRepository.getAppInfo(appContext.getCompanyId())
      .map(this::dealersCompanyFilter);
  }

  /**
   * hide() exposes the subject only as an Observable, so callers cannot emit into it.
   */
  public io.reactivex.Observable<Dealer> observeDealers() {
    return dealerSubject.hide();
  }

  protected Single<DataPage<Object>> loadEmployees(final int skip, final int take) {
    return getEmployeesFilter()
      .flatMap(nscId -> searchEmployees(take, skip, nscId));
  }

  public ObservableList<Object> getAdapterItems() {
    return adapterItems;
  }

  /**
   * Same app-info lookup as getDealersFilter, but mapped with the ofNullable variant.
   */
  protected Single<Optional<String>> getEmployeesFilter() {
    return applicationRepository.getAppInfo(appContext.getCompanyId())
      .map(this::employeesCompanyFilter);
  }

  /**
   * The owner is kept for the location request in loadDealers.
   */
  public void init(final com.tbruyelle.rxpermissions2.RxPermissions owner, final SearchType listType, final String query) {
    this.owner = owner;
    this.listType = listType;
    this.query = query;

    loadFirstPage();
  }
}
