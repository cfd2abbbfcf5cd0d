/*
 * Creates a new LifestyleServiceActivity on each call and passes it to
 * LifestyleServiceActivityInjector together with the given scope, which getTargetScope returns
 * unchanged. Both annotation checks return false, so the activity is neither a singleton nor bound
 * to a scope.
 */
package com.ralvadex.dm.lib.features.lifestyle.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LifestyleServiceActivityFactory
    implements Factory<LifestyleServiceActivity> {

  private MemberInjector<LifestyleServiceActivity> injector =
      new LifestyleServiceActivityInjector();

  @Override public LifestyleServiceActivity createInstance(Scope container) {
    container = getTargetScope(container);
    LifestyleServiceActivity instance = new LifestyleServiceActivity();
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
