/*
 * Supplies PartsDetailsView instances to Toothpick, one new view for each createInstance call.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds PartsDetailsView with a no-argument constructor and delegates field wiring to
 * PartsDetailsViewInjector.
 */
public final class PartsDetailsViewFactory implements Factory<PartsDetailsView> {

  /**
   * One injector is created with the factory and reused for every view the factory builds.
   */
  private MemberInjector<PartsDetailsView> injector = new PartsDetailsViewInjector();

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PartsDetailsView createInstance(Scope container) {
    getTargetScope(container);

    PartsDetailsView instance = new PartsDetailsView();
    // The view's fields, including its presenter, are set from the same scope before it is
    // returned.
    injector.inject(instance, container);
    return instance;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
