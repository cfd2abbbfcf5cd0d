/*
 * Builds a ProofOfOwnershipViewModel for Toothpick, resolving its activity, session, ownership
 * manager, navigator and error reporter from the requesting scope, and creates a fresh view model
 * on each call.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;
import com.ralvadex.dm.lib.usecases.EmailSubscriber;

import toothpick.Factory;
import toothpick.Scope;

public final class ProofOfOwnershipViewModelFactory
    implements Factory<ProofOfOwnershipViewModel> {
  @Override
  public ProofOfOwnershipViewModel createInstance(Scope container) {
    container = getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager prefs = container.getInstance(UserSessionManager.class);
    // The ProofOfOwnershipManager is passed in as the view model's ownership repository; readiness
    // and the serial number both come from it.
    ProofOfOwnershipManager proofOfOwnershipRepository = container.getInstance(ProofOfOwnershipManager.class);
    Navigator navigator = container.getInstance(Navigator.class);
    EmailSubscriber errorReporter = container.getInstance(EmailSubscriber.class);
    return new ProofOfOwnershipViewModel(baseActivity, prefs, proofOfOwnershipRepository, navigator, errorReporter);
  }

  /**
   * There is no scope annotation and the target scope passes through unchanged, so scoping is left
   * to the caller.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope parentContainer) {
    return parentContainer;
  }
}
