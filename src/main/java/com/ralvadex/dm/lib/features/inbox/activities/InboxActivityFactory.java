/*
 * Creates a new InboxActivity on each call and has InboxActivityInjector fill its fields from the
 * given scope, which getTargetScope returns unchanged. The instance is neither a singleton nor
 * scope-bound, since both checks return false.
 */
package com.ralvadex.dm.lib.features.inbox.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InboxActivityFactory implements Factory<InboxActivity> {

  private MemberInjector<InboxActivity> injector = new InboxActivityInjector();

  @Override public InboxActivity createInstance(Scope container) {
    container = getTargetScope(container);
    InboxActivity instance = new InboxActivity();
    injector.inject(instance, container);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
