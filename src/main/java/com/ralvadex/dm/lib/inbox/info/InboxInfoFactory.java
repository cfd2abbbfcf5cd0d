package com.ralvadex.dm.lib.inbox.info;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

public final class InboxInfoFactory implements a<InboxInfoViewModel> {
  public InboxInfoFactory() {
  }

  @Override
  public InboxInfoViewModel b(f_2 c) {
    // d is the identity, so dependencies come straight from the given container.
    c = d(c);
    // Argument order must match the constructor: activity, then session manager.
    return new InboxInfoViewModel(
      c.a(BaseActivity.class),
      c.a(UserSessionManager.class)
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
