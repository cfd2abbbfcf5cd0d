/*
 * Builds the view model for the Toothpick dependency-injection library. It looks up the activity,
 * the session manager and the user repository in the scope it is given and passes all three to the
 * constructor, which does all of the wiring.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds a CommunicationChannelViewModel.
 */
public final class CommunicationChannelViewModelFactory implements Factory<CommunicationChannelViewModel> {
  @Override
  public CommunicationChannelViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope it receives, so every lookup below resolves in the caller's
    // scope.
    Scope sc = getTargetScope(scope);

    BaseActivity baseActivity = sc.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = sc.getInstance(UserSessionManager.class);
    UserRepositoryRx userRepository = sc.getInstance(UserRepositoryRx.class);
    CommunicationChannelViewModel instance = new CommunicationChannelViewModel(baseActivity, userSessionManager, userRepository);
    return instance;
  }

  /**
   * Returning false from both annotation checks tells Toothpick that no scope or singleton
   * annotation applies. The factory therefore keeps no instance and builds a new one on each call.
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
