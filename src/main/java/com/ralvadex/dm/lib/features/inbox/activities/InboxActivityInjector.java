/*
 * Injects an InboxActivity. The base activity injector fills the inherited fields first, and
 * router is then taken from the scope as an InboxRouter.
 */
package com.ralvadex.dm.lib.features.inbox.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.inbox.navigation.InboxRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InboxActivityInjector implements MemberInjector<InboxActivity> {

  private MemberInjector delegate = new BaseActivityInjector();

  @Override public void inject(InboxActivity obj, Scope container) {
    delegate.inject(obj, container);
    obj.router = container.getInstance(InboxRouter.class);
  }
}
