/*
 * Backs the sales-company screen. It loads all national sales companies, picks one as the default
 * and keeps the current choice in a BehaviorSubject that the fragment observes.
 * CompanySelectionRepository's companyStream can also push a choice, and whichever source emits
 * last sets the current value. Confirming saves the current choice through the repository and
 * navigates to the screen the save returns; opening the list only navigates by key. Both
 * subscriptions start in the constructor and are added to the base view model's disposables.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import com.melvitec.sdk.model.NationalSalesCompany;
import com.melvitec.sdk.model.NationalSalesCompanyResponse;
import com.melvitec.sdk.model.NationalSalesCompanyWithCountry;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.rx.ProgressSingleObserver;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.commons.dialogs.IconMessageDialog;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

public class SalesCompanyPresenter extends BaseViewModel {

  // Dependencies
  private final Navigator router;
  private final CompanySelectionRepository repository;
  private final Analytics analytics;

  // Subjects
  private final BehaviorSubject<NationalSalesCompany> selectedCompanySubject;

  public SalesCompanyPresenter(final BaseActivity baseActivity,
                               final UserSessionManager userSessionManager,
                               final Analytics analytics,
                               final CatalogRepository catalogRepository,
                               final Navigator router,
                               final CompanySelectionRepository repository) {

    super(baseActivity, userSessionManager);

    this.selectedCompanySubject = BehaviorSubject.create();

    this.router = router;
    this.repository = repository;
    this.analytics = analytics;

    // Tracked once per presenter, at construction.
    analytics.trackEvent(StringRes.eventSalesCompanyOpened);

    // The catalog is fetched on the io scheduler and delivered on the main thread, because
    // onCompaniesLoaded may show a dialog.
    addDisposable(catalogRepository
                    .getNationalSalesCompanies()
                    .map(NationalSalesCompanyResponse::getResult)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCompaniesLoaded, Timber::e));

    // Each repository emission overwrites the current choice, whether it arrives before or after
    // the catalog default. No scheduler is set, so emissions arrive on whatever thread the
    // repository uses.
    addDisposable(repository.companyStream()
                          .subscribe(selectedCompanySubject::onNext, Timber::e));
  }

  public void confirmSelection() {

    analytics.trackEvent(StringRes.eventSalesCompanyConfirmed);

    // getValue returns null while nothing has been chosen, and that value is passed to saveCompany
    // as is; isCountrySwitch is false here.
    Single<ScreenStruct> request = repository.saveCompany(this.selectedCompanySubject.getValue(), false)
        .observeOn(AndroidSchedulers.mainThread());
    ProgressSingleObserver<ScreenStruct> observer =
        new ProgressSingleObserver<ScreenStruct>(getBaseActivity(),
                                                 getErrorHandler()) {
          @Override
          public void onSuccess(final ScreenStruct screenStruct) {
            super.onSuccess(screenStruct);
            // Navigation happens only after the save succeeds; failures go to the error handler
            // given to the observer.
            router.navigateTo(screenStruct);
          }
        };
    request.subscribe(observer);
    // The observer is cast to Disposable so that the pending save is disposed along with the view
    // model's other subscriptions.
    addDisposable((Disposable) observer);
  }

  public void openCompanyList() {
    analytics.trackEvent(StringRes.eventSalesCompanyListRequested);
    // The list screen is reached by key alone; no company is passed with it.
    this.router.navigateTo("KEY_NSC_LIST");
  }

  public Observable<NationalSalesCompany> selectedCompanyStream() {
    return this.selectedCompanySubject;
  }

  /**
   * Picks the default company. A single company is taken as is. Otherwise the first company whose
   * country code matches the device locale's country, ignoring case, is chosen, or else the first
   * company in the list. Example: with locale de_DE and companies for AT, DE and CH, DE is chosen;
   * with locale en_US, AT is chosen. An empty list shows a dialog and leaves the subject empty.
   */
  protected void onCompaniesLoaded(final List<NationalSalesCompany> companies) {

    if (companies.size() > 0) {

      if (companies.size() == 1) {
        this.selectedCompanySubject.onNext(companies.get(0));
      } else {

        // Select company by actual user country
        String currentCode = Locale.getDefault().getCountry();
        for(NationalSalesCompany company : companies) {
          // Every company must be a NationalSalesCompanyWithCountry, or this cast throws.
          NationalSalesCompanyWithCountry foundCompany = (NationalSalesCompanyWithCountry)company;
          if (foundCompany.getCountry().getCountryCode().equalsIgnoreCase(currentCode)) {
            this.selectedCompanySubject.onNext(company);
            // Returning here stops at the first match, so a later company with the same country
            // code is never chosen.
            return;
          }
        }

        this.selectedCompanySubject.onNext(companies.get(0));
      }
    } else {
      new IconMessageDialog(getBaseActivity(), "NationalSalesCompany list is empty").show();
    }
  }
}
