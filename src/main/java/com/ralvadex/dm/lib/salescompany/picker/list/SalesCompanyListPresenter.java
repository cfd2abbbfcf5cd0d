/*
 * Backs the sales-company list. It fetches all national sales companies, turns them into rows with
 * device-country companies first and marked, and feeds them to a CompositeAdapter. A row tap comes
 * back into this presenter, which tracks it and saves the company through
 * CompanySelectionRepository. After a successful save it records the company as selected and
 * replaces the current screen with the one the save returned. The adapter and its
 * RecyclerViewConfig are built once in the constructor, and each request's observer is added to
 * the view model's disposables.
 */
package com.ralvadex.dm.lib.salescompany.picker.list;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.melvitec.sdk.model.NationalSalesCompanyWithCountry;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig;
import com.ralvadex.dm.lib.rx.ErrorForwardingSingleObserver;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.core.adapter.delegate.CompositeAdapter;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.salescompany.picker.CompanyAdapter;
import com.ralvadex.dm.lib.salescompany.picker.CompanyListItem;
import com.ralvadex.dm.lib.salescompany.picker.CompanySelectionRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SalesCompanyListPresenter extends BaseViewModel {

  // Dependencies
  protected final Navigator router;
  protected Analytics analytics;
  private final CatalogRepository repository;
  private final CompanySelectionRepository selectionRepository;

  // Data
  private final RecyclerViewConfig listHelper;
  /**
   * The CompositeAdapter is fixed for the presenter's lifetime; its delegate CompanyAdapter does
   * the row binding.
   */
  private final CompositeAdapter adapter;
  /**
   * Starts as an empty immutable list and is replaced on each successful load.
   */
  private List<NationalSalesCompany> companies = Collections.emptyList();

  public SalesCompanyListPresenter(final BaseActivity baseActivity,
                                   final UserSessionManager userSessionManager,
                                   final Analytics analytics,
                                   final Navigator router,
                                   final CatalogRepository repository,
                                   final CompanySelectionRepository selectionRepository) {

    super(baseActivity, userSessionManager);

    this.router = router;
    this.analytics = analytics;
    this.repository = repository;
    this.selectionRepository = selectionRepository;

    // Tracked once, at construction.
    analytics.trackEvent(StringRes.eventSalesCompanyListOpened);

    this.adapter = new CompositeAdapter();
    // The callback uses the constructor's analytics argument and runs on each row tap.
    this.adapter.setDelegateAdapter(new CompanyAdapter(getContext(),
                                                       item -> onCompanySelected(analytics, item)));
    // Built around the adapter here, so the fragment can apply it to its RecyclerView.
    this.listHelper =
      new RecyclerViewConfig.RecyclerViewConfigBuilder(this.adapter).build(getContext());
  }

  public RecyclerViewConfig getListHelper() {
    return this.listHelper;
  }

  private void onCompanySelected(final Analytics analytics, final CompanyListItem item) {
    analytics.trackEvent(StringRes.eventSalesCompanySelected);
    selectCompany(item.company);
  }

  /**
   * Each call starts a new request. The result is observed on the main thread because it updates
   * the adapter; errors go to the base error handler.
   */
  public void loadCompanies() {

    Single<List<NationalSalesCompany>> request = repository.getNationalSalesCompanies()
        .map(NationalSalesCompanyResponse::getResult)
        .observeOn(AndroidSchedulers.mainThread());
    ErrorForwardingSingleObserver<List<NationalSalesCompany>> observer =
        new ErrorForwardingSingleObserver<List<NationalSalesCompany>>(
          getBaseActivity(),
          getErrorHandler()) {
          @Override
          public void onSuccess(final List<NationalSalesCompany> companies) {
            super.onSuccess(companies);
            // Stored before showCompanies, so the field holds the same list that is rendered.
            SalesCompanyListPresenter.this.companies = companies;
            showCompanies(SalesCompanyListPresenter.this.companies);
          }
        };
    request.subscribe(observer);
    // Cast so that the pending request is disposed with the view model.
    addDisposable((Disposable) observer);
  }

  /**
   * Called from row taps with isCountrySwitch set to false.
   */
  public void selectCompany(final NationalSalesCompany company) {

    Single<ScreenStruct> request = selectionRepository
            .saveCompany(company, false)
            .observeOn(AndroidSchedulers.mainThread());
    ProgressSingleObserver<ScreenStruct> observer =
            new ProgressSingleObserver<ScreenStruct>(getBaseActivity(),
                                                     getErrorHandler()) {
              @Override
              public void onSuccess(final ScreenStruct screenStruct) {
                super.onSuccess(screenStruct);

                // The selection is recorded only after a successful save, so a failed save leaves
                // the repository untouched. The list screen is then replaced rather than stacked.
                selectionRepository.selectCompany(company);

                router.replaceWith(screenStruct);
              }
            };
    request.subscribe(observer);
    addDisposable((Disposable) observer);
  }

  // Private --------------------------------------------------------------------------------------

  private void showCompanies(final List<NationalSalesCompany> companies) {
    // A null or empty result leaves the adapter showing its earlier items.
    if (companies == null || companies.size() == 0) {
      return;
    }

    // The company of the device's country goes first and is marked as selected
    final List<CompanyListItem> items = new ArrayList<>();
    String currentCode = Locale.getDefault().getCountry();
    for (NationalSalesCompany company : companies) {
      if (((NationalSalesCompanyWithCountry)company).getCountry().getCountryCode().equalsIgnoreCase(currentCode)) {
        // Inserting at index 0 moves a matching company ahead of the rest, and if several match,
        // the last one ends up first. Example: with locale country CH and companies [AT, CH, DE],
        // the rows become [CH (selected), AT, DE].
        items.add(0, new CompanyListItem(company, true));
      } else {
        items.add(new CompanyListItem(company, false));
      }
    }

    // The whole list is replaced, so every row is redrawn.
    this.adapter.setItems(items);
    this.adapter.notifyDataSetChanged();
  }
}
