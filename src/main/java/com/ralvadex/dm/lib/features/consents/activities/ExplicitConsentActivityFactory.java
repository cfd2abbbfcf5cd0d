/*
 * Toothpick factory that constructs an ExplicitConsentActivity and then injects its fields from
 * the given scope through ExplicitConsentActivityInjector.
 */
package com.ralvadex.dm.lib.features.consents.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExplicitConsentActivityFactory implements Factory<ExplicitConsentActivity> {
  private MemberInjector<ExplicitConsentActivity> injector =
      new ExplicitConsentActivityInjector();

  @Override
  public ExplicitConsentActivity createInstance(Scope container) {
    getTargetScope(container);
    ExplicitConsentActivity target = new ExplicitConsentActivity();
    injector.inject(target, container);
    return target;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(){
    // With this and hasScopeAnnotation both false, the scope keeps no instance, so each
    // createInstance call returns a new activity.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation(){
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
