/*
 * Builds a ConsentsViewModel for Toothpick by pulling each constructor dependency from the given
 * scope and passing them in constructor order. Each call creates a new view model, and the factory
 * keeps no state.
 */
package com.ralvadex.dm.lib.ownership.viewmodel;

import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.injection.StringProvider;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.proofofownership.ProofOfOwnershipManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsentsViewModelFactory
    implements Factory<ConsentsViewModel> {
  @Override
  public ConsentsViewModel createInstance(Scope container) {
    container = getTargetScope(container);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    ProofOfOwnershipManager accountRepository = container.getInstance(ProofOfOwnershipManager.class);
    ConsentsRepositoryRx consentsRepository = container.getInstance(ConsentsRepositoryRx.class);
    Navigator navigator = container.getInstance(Navigator.class);
    // This is a named binding: the scope must bind a Boolean under fromCarConnection, the same key
    // ConsentsFragmentInjector reads.
    Boolean fromCarConnection = container.getInstance(Boolean.class, "fromCarConnection");
    StringProvider stringProvider = container.getInstance(StringProvider.class);
    return new ConsentsViewModel(baseActivity, userSessionManager, accountRepository, consentsRepository, navigator, fromCarConnection, stringProvider);
  }

  /**
   * All three overrides leave scoping to the caller: there is no scope annotation, and the target
   * scope is the one passed in.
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
