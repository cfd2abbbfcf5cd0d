package com.ralvadex.dm.lib.inbox.navigation;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class DealerInboxFactory implements a<InboxRouter> {
  public DealerInboxFactory() {
  }

  @Override
  public InboxRouter b(f_2 c) {
    // d returns its argument unchanged, so every dependency is resolved from the same container it
    // was given.
    c = d(c);
    // Argument order must match the InboxRouter constructor: activity, session manager, then
    // config.
    return new InboxRouter(
      c.a(BaseActivity.class),
      c.a(UserSessionManager.class),
      c.a(AppConfig.class)
    );
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 c) {
    return c;
  }
}
