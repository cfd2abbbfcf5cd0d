package com.ralvadex.dm.lib.features.inbox.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.inbox.navigation.InboxRouter;

import n.e_2;
import n.f_2;

/**
 * Base activity injection runs first, then the inbox router is set.
 */
public final class InboxInfoActivityInjector
    implements e_2<InboxInfoActivity> {

  private e_2 delegate = new BaseActivityInjector();

  @Override public void a(InboxInfoActivity obj, f_2 container) {
    delegate.a(obj, container);
    // The router must be set before onCreate passes it to setComponent.
    obj.router = container.a(InboxRouter.class);
  }
}
