package com.ralvadex.dm.lib.ownership.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import n.a;
import n.f_2;

/**
 * Resolves the view model's five dependencies from the parent container; d returns the container
 * unchanged.
 */
public final class ProofOfOwnershipViewModelFactory
    implements a<ProofOfOwnershipViewModel> {
  @Override
  public ProofOfOwnershipViewModel b(f_2 container) {
    container = d(container);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager prefs = container.a(UserSessionManager.class);
    ProofOfOwnershipManager proofOfOwnershipRepository = container.a(ProofOfOwnershipManager.class);
    Navigator navigator = container.a(Navigator.class);
    EmailSubscriber errorReporter = container.a(EmailSubscriber.class);
    return new ProofOfOwnershipViewModel(baseActivity, prefs, proofOfOwnershipRepository, navigator, errorReporter);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 parentContainer) {
    return parentContainer;
  }
}
