/*
 * Creates the AppStatusStore for Toothpick, always resolving its Context, repository and config
 * storage from the root scope, whichever scope it is asked from.
 */
package com.ralvadex.dm.lib.appstatus;

import android.content.Context;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;

import toothpick.Factory;
import toothpick.Scope;

public final class AppStatusStoreFactory implements Factory<AppStatusStore> {
  @Override public Scope getTargetScope(
      Scope container) {
    return container.getRootScope();
  }

  @Override public AppStatusStore createInstance(Scope rootContainer) {
    Scope container = getTargetScope(rootContainer);

    // The lookup name matches the fully qualified name of the qualifier annotation on
    // AppStatusStore's Context parameter, so both refer to the same binding.
    Context context = container.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
    ApplicationRepositoryRx appRepo = container.getInstance(ApplicationRepositoryRx.class);
    AppConfigStorage appConfigStorage = container.getInstance(AppConfigStorage.class);

    return new AppStatusStore(context, appRepo, appConfigStorage);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }
}
