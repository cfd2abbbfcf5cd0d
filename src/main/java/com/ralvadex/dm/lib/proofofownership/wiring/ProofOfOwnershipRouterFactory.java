/*
 * Toothpick factory for ProofOfOwnershipRouter: each call reads the activity, session manager and
 * app config from the passed scope, which getTargetScope leaves unchanged, and constructs a new
 * router. It sits in the router's package, where package access allows it to call the protected
 * constructor.
 */
package com.ralvadex.dm.lib.proofofownership.wiring;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public final class ProofOfOwnershipRouterFactory implements toothpick.Factory<ProofOfOwnershipRouter> {
  @Override
  public boolean hasScopeAnnotation(  ) {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(  ) {
    return false;
  }

  @Override
  public ProofOfOwnershipRouter createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    BaseActivity bbContext = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    AppConfig appConfig = container.getInstance(AppConfig.class);
    return new ProofOfOwnershipRouter(bbContext, userSessionManager, appConfig);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
