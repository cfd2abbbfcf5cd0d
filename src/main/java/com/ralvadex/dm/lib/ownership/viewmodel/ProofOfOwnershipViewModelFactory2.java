/*
 * Toothpick factory that builds a ProofOfOwnershipViewModel2 on each call. It reads the activity,
 * session manager, ownership manager, navigator and EmailSubscriber from the given scope and
 * passes them to the constructor in its parameter order. Both annotation flags are false and
 * getTargetScope returns its argument, so the scope is not changed and no instance is kept.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;

public final class ProofOfOwnershipViewModelFactory2 implements toothpick.Factory<ProofOfOwnershipViewModel2> {

  @Override
  public boolean hasScopeAnnotation(  ) {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(  ) {
    return false;
  }

  @Override
  public ProofOfOwnershipViewModel2 createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    ProofOfOwnershipManager repository = container.getInstance(ProofOfOwnershipManager.class);
    Navigator navigator = container.getInstance(Navigator.class);
    EmailSubscriber errorHandler = container.getInstance(EmailSubscriber.class);
    // The arguments follow the constructor order, and because all five types differ, a mismatch
    // would not compile.
    return new ProofOfOwnershipViewModel2(activity, userSessionManager, repository, navigator, errorHandler);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
