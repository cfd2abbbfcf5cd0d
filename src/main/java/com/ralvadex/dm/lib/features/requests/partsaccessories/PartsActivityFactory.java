/*
 * Builds a PartsActivity for Toothpick by calling its no-argument constructor, then letting
 * PartsActivityInjector fill its fields from the given scope.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PartsActivityFactory implements Factory<PartsActivity> {

  private MemberInjector<PartsActivity> injector = new PartsActivityInjector();

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PartsActivity createInstance(Scope container) {
    getTargetScope(container);

    PartsActivity instance = new PartsActivity();
    // Field injection runs before the return, so callers always receive an activity whose injected
    // fields are already set.
    injector.inject(instance, container);
    return instance;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
