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

import g.a.b;
import g.a.o;
import g.a.v;

import java.util.concurrent.TimeUnit;

/**
 * Decides whether the user must confirm consents. When opened from the car connection it checks on
 * its own after a delay; otherwise it waits for the button.
 */
public class ConsentsViewModel extends BaseViewModel {

  private final ProofOfOwnershipManager accountRepository;
  private final ConsentsRepositoryRx consentsRepository;
  private final Navigator navigator43;
  private final Boolean fromCarConnection;
  private final StringProvider resourceProvider;
  private g.a.j0.a<String> consentTextSubject = g.a.j0.a.U0();
  private g.a.j0.a<Boolean> consentStatusSubject = g.a.j0.a.U0();

  public ConsentsViewModel(BaseActivity baseActivity, UserSessionManager prefs,
      ProofOfOwnershipManager accountRepository,
      ConsentsRepositoryRx consentsRepository,
      Navigator navigator, Boolean fromCarConnection, StringProvider resourceProvider) {
    super(baseActivity, prefs);
    this.accountRepository = accountRepository;
    this.consentsRepository = consentsRepository;
    this.navigator43 = navigator;
    this.fromCarConnection = fromCarConnection;
    this.resourceProvider = resourceProvider;
  }

  public o<String> getConsentText() {
    return consentTextSubject.f0();
  }

  /**
   * Unboxes fromCarConnection, so it must be non-null. The button is hidden in the car-connection
   * case because the check runs without it.
   */
  public void refreshConsentState() {
    consentTextSubject
        .e(fromCarConnection ? resourceProvider.getString(StringRes.consents_checking_message)
            : resourceProvider.getString(StringRes.consents_message));
    consentStatusSubject.e(!fromCarConnection);

    if (fromCarConnection) {
      // check the consents after a short delay
      addDisposable(b.h().m(3, TimeUnit.SECONDS)
          .z(g.a.a0.c.a.a())
          .E(this::loadConsents));
    }
  }

  public o<Boolean> getConsentStatus() {
    return consentStatusSubject.f0();
  }

  /**
   * Runs both repository checks together and combines them into a Pair: first is the cached
   * unconfirmed consents, second is membership inactive. Errors are only logged.
   */
  public void loadConsents() {
    addDisposable(v.Z(consentsRepository.hasCachedUnconfirmedConsents(),
        accountRepository.isMembershipInactive(),
        Pair::new)
        .B(g.a.a0.c.a.a())
        .L(pair -> handleConsentResult(pair),
            m.a.a::e));
  }

  private void handleConsentResult(Pair pair) {
    // open the consents screen only when consents have to be confirmed, otherwise go back
    if (accountRepository.getCheckConsents() && !(Boolean) pair.second && (Boolean) pair.first) {
      navigator43
          .navigateForResult(ServiceLocator.networkSettings.newIntent()
              , 4242);
    } else {
      navigator43.goBack();
    }
  }
}
