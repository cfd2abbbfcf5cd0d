/*
 * Decides whether the consents screen must be opened and feeds ConsentsFragment its message and
 * button visibility. refreshConsentState publishes both into replaying subjects. When the screen
 * is reached from a car connection, it also schedules loadConsents after three seconds; otherwise
 * loadConsents runs only when the user taps the button. loadConsents combines two repository
 * checks and then either navigates for a result or goes back.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import android.util.Pair;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.navigation.ServiceLocator;
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class ConsentsViewModel extends BaseViewModel {

  private final ProofOfOwnershipManager accountRepository;
  private final ConsentsRepositoryRx consentsRepository;
  private final Navigator navigator;
  private final Boolean fromCarConnection;
  private final StringProvider resourceProvider;
  /**
   * Created without a default, so subscribers see nothing until refreshConsentState publishes.
   */
  private io.reactivex.subjects.BehaviorSubject<String> consentTextSubject = io.reactivex.subjects.BehaviorSubject.create();
  private io.reactivex.subjects.BehaviorSubject<Boolean> consentStatusSubject = io.reactivex.subjects.BehaviorSubject.create();

  public ConsentsViewModel(BaseActivity baseActivity, UserSessionManager prefs,
      ProofOfOwnershipManager accountRepository,
      ConsentsRepositoryRx consentsRepository,
      Navigator navigator, Boolean fromCarConnection, StringProvider resourceProvider) {
    super(baseActivity, prefs);
    this.accountRepository = accountRepository;
    this.consentsRepository = consentsRepository;
    this.navigator = navigator;
    this.fromCarConnection = fromCarConnection;
    this.resourceProvider = resourceProvider;
  }

  public Observable<String> getConsentText() {
    return consentTextSubject.hide();
  }

  public void refreshConsentState() {
    consentTextSubject
        .onNext(fromCarConnection ? resourceProvider.getString(StringRes.consents_checking_message)
            : resourceProvider.getString(StringRes.consents_message));
    // The button shows only outside the car-connection path; that path starts the check itself
    // after the delay below.
    consentStatusSubject.onNext(!fromCarConnection);

    if (fromCarConnection) {
      // check the consents after a short delay
      addDisposable(Completable.complete().delay(3, TimeUnit.SECONDS)
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(this::loadConsents));
    }
  }

  public Observable<Boolean> getConsentStatus() {
    return consentStatusSubject.hide();
  }

  public void loadConsents() {
    // zip waits for both Singles and pairs them: first is hasCachedUnconfirmedConsents, second is
    // isMembershipInactive. If either fails, the error is only logged and neither navigation
    // branch runs.
    addDisposable(Single.zip(consentsRepository.hasCachedUnconfirmedConsents(),
        accountRepository.isMembershipInactive(),
        Pair::new)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(pair -> handleConsentResult(pair),
            timber.log.Timber::e));
  }

  private void handleConsentResult(Pair pair) {
    // open the consents screen only when consents have to be confirmed, otherwise go back
    if (accountRepository.getCheckConsents() && !(Boolean) pair.second && (Boolean) pair.first) {
      navigator
          .navigateForResult(ServiceLocator.networkSettings.newIntent()
              , 4242);
    } else {
      navigator.goBack();
    }
  }
}
