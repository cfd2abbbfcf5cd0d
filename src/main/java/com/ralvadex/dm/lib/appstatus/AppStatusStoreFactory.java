package com.ralvadex.dm.lib.appstatus;

import android.content.Context;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.preferences.AppConfigStorage;

import n.a;
import n.f_2;

/**
 * c() returns true and d() resolves to container.d(), so the store is built against that container
 * and not the one passed in.
 */
public final class AppStatusStoreFactory implements a<AppStatusStore> {
  @Override public f_2 d(
      f_2 container) {
    return container.d();
  }

  @Override public AppStatusStore b(f_2 rootContainer) {
    f_2 container = d(rootContainer);

    // Context is looked up by name, so a binding under a different name is not found.
    Context context = container.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
    ApplicationRepositoryRx appRepo = container.a(ApplicationRepositoryRx.class);
    AppConfigStorage appConfigStorage = container.a(AppConfigStorage.class);

    return new AppStatusStore(context, appRepo, appConfigStorage);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return true;
  }
}
