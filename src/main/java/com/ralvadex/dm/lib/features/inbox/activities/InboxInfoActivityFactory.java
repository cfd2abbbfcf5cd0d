/*
 * Creates a new InboxInfoActivity on each call and has InboxInfoActivityInjector fill its fields
 * from the given scope, which getTargetScope returns unchanged. Both annotation checks return
 * false, so the instance is neither a singleton nor scope-bound.
 */
package com.ralvadex.dm.lib.features.inbox.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InboxInfoActivityFactory implements Factory<InboxInfoActivity> {

  private MemberInjector<InboxInfoActivity> injector = new InboxInfoActivityInjector();

  @Override public InboxInfoActivity createInstance(Scope container) {
    container = getTargetScope(container);
    InboxInfoActivity instance = new InboxInfoActivity();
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
