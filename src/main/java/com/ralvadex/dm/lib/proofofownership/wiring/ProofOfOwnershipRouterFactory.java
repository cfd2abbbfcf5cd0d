package com.ralvadex.dm.lib.proofofownership.wiring;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

public final class ProofOfOwnershipRouterFactory implements n.a<ProofOfOwnershipRouter> {
  @Override
  public boolean c(  ) {
    return false;
  }

  @Override
  public boolean a(  ) {
    return false;
  }

  @Override
  public ProofOfOwnershipRouter b(n.f_2 container) {
    // d returns the container unchanged, so lookups use the caller's container directly.
    container = d(container);
    BaseActivity bbContext = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    AppConfig appConfig = container.a(AppConfig.class);
    // A new router is built each time; c and a return false, so no caching is declared here.
    return new ProofOfOwnershipRouter(bbContext, userSessionManager, appConfig);
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
