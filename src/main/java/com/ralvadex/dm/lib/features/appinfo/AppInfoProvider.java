package com.ralvadex.dm.lib.features.appinfo;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.wiring.session.UserSession;

import n.a;
import n.f_2;

/**
 * Provider with no extra dependencies; a() and c() both report false and d passes dependencies
 * through unchanged.
 */
public final class AppInfoProvider implements a<AppInfoSource> {

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 dependencies) {
    return dependencies;
  }

  @Override
  public AppInfoSource b(f_2 dependencies) {
    // d is called first so any dependency adjustment applies before lookups.
    d(dependencies);
    ApplicationRepositoryRx appRepository = dependencies.a(ApplicationRepositoryRx.class);
    UserSession userSession = dependencies.a(UserSession.class);
    return new AppInfoSource(appRepository, userSession);
  }
}
