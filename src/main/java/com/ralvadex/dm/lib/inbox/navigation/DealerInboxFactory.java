/*
 * Toothpick factory that produces an InboxRouter, resolving its BaseActivity, UserSessionManager
 * and AppConfig from the scope passed in, which getTargetScope returns unchanged. With both
 * annotation flags false, every call constructs a new router, and the router's constructor runs
 * its screen registrations again.
 */
package com.ralvadex.dm.lib.inbox.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DealerInboxFactory implements Factory<InboxRouter> {
  public DealerInboxFactory() {
  }

  @Override
  public InboxRouter createInstance(Scope c) {
    c = getTargetScope(c);
    return new InboxRouter(
      c.getInstance(BaseActivity.class),
      c.getInstance(UserSessionManager.class),
      c.getInstance(AppConfig.class)
    );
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
  public Scope getTargetScope(Scope c) {
    return c;
  }
}
