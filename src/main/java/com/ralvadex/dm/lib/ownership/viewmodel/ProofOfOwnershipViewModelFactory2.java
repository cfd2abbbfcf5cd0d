package com.ralvadex.dm.lib.ownership.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;

public final class ProofOfOwnershipViewModelFactory2 implements n.a<ProofOfOwnershipViewModel2> {

  @Override
  public boolean c(  ) {
    return false;
  }

  @Override
  public boolean a(  ) {
    return false;
  }

  @Override
  public ProofOfOwnershipViewModel2 b(n.f_2 container) {
    // The container passes through d unchanged here, so every dependency below is looked up in the
    // container the caller supplied.
    container = d(container);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    ProofOfOwnershipManager repository = container.a(ProofOfOwnershipManager.class);
    Navigator navigator = container.a(Navigator.class);
    EmailSubscriber errorHandler = container.a(EmailSubscriber.class);
    // A new view model is built on each call; c and a both return false, so the factory declares
    // no scoping or caching of its own.
    return new ProofOfOwnershipViewModel2(activity, userSessionManager, repository, navigator, errorHandler);
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
