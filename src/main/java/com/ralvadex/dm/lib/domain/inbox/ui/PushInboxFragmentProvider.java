/*
 * Toothpick factory that builds a new PushInboxFragment on each createInstance call and injects it
 * through PushInboxFragmentInjector with the given scope. It reports no scope or singleton
 * annotation and uses the caller's scope as its target.
 */
package com.ralvadex.dm.lib.domain.inbox.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PushInboxFragmentProvider implements Factory<PushInboxFragment> {
  private MemberInjector<PushInboxFragment> injector = new PushInboxFragmentInjector();

  @Override
  public PushInboxFragment createInstance(Scope container) {
    getTargetScope(container);
    PushInboxFragment fragment = new PushInboxFragment();
    injector.inject(fragment, container);
    return fragment;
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
