/*
 * Creates a new ConsentsScreenModel on each call from the activity, user session and app config
 * found in the given toothpick scope. Both annotation flags are false, so no instance is kept in
 * the scope.
 */
package com.ralvadex.dm.lib.consents.screen;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ConsentsFactory implements Factory<ConsentsScreenModel> {

  @Override
  public ConsentsScreenModel createInstance(Scope container) {
    getTargetScope(container);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager userSession = container.getInstance(UserSessionManager.class);
    AppConfig config = container.getInstance(AppConfig.class);

    return new ConsentsScreenModel(activity, userSession, config);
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
