/*
 * Builds an AppInfoSource for a dependency scope by looking up an application repository and a
 * token provider in that scope. Both flags report false, and the target scope is the scope it was
 * given.
 */
package com.ralvadex.dm.lib.features.appinfo;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AppInfoProvider implements Factory<AppInfoSource> {

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope dependencies) {
    return dependencies;
  }

  @Override
  public AppInfoSource createInstance(Scope dependencies) {
    // getTargetScope returns its argument unchanged and the result is discarded, so every lookup
    // below goes against the caller's scope.
    getTargetScope(dependencies);
    ApplicationRepositoryRx appRepository = dependencies.getInstance(ApplicationRepositoryRx.class);
    TokenProvider userSession = dependencies.getInstance(TokenProvider.class);
    return new AppInfoSource(appRepository, userSession);
  }
}
