/*
 * Toothpick factory that builds a UserProfileViewModel by pulling the activity, session manager,
 * updater, navigator and analytics from the given scope and passing them to the constructor. It
 * reports no scope or singleton annotation and targets the container scope itself, so each request
 * creates a new view model and every dependency must already be bound in that scope.
 */
package com.ralvadex.dm.lib.profile.edit;

import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class UserProfileViewModelFactory implements Factory<UserProfileViewModel> {
  @Override
  public UserProfileViewModel createInstance(Scope container) {
    Scope scope = getTargetScope(container);
    BaseActivity activity = scope.getInstance(BaseActivity.class);
    UserSessionManager session = scope.getInstance(UserSessionManager.class);
    UserUpdater updater = scope.getInstance(UserUpdater.class);
    Navigator navigator = scope.getInstance(Navigator.class);
    // The variable name aside, this is the Analytics instance the view model uses for event
    // tracking.
    Analytics messenger = scope.getInstance(Analytics.class);

    return new UserProfileViewModel(activity, session, updater, navigator, messenger);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
