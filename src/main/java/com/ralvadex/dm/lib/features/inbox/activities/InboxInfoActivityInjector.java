/*
 * Injects an InboxInfoActivity. The base activity injector fills the inherited fields first, and
 * router is then resolved from the scope as an InboxRouter, ready for setComponent in onCreate.
 */
package com.ralvadex.dm.lib.features.inbox.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.inbox.navigation.InboxRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InboxInfoActivityInjector
    implements MemberInjector<InboxInfoActivity> {

  private MemberInjector delegate = new BaseActivityInjector();

  @Override public void inject(InboxInfoActivity obj, Scope container) {
    delegate.inject(obj, container);
    obj.router = container.getInstance(InboxRouter.class);
  }
}
