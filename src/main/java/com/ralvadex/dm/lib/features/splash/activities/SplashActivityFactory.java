/*
 * Creates SplashActivity objects for Toothpick with the no-argument constructor and fills them
 * through SplashActivityMembersInjector against the same scope; it reports no scope or singleton
 * annotation, so nothing is cached.
 */
package com.ralvadex.dm.lib.features.splash.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SplashActivityFactory implements Factory<SplashActivity> {
  private MemberInjector<SplashActivity> delegate = new SplashActivityMembersInjector();

  @Override public SplashActivity createInstance(Scope container) {
    getTargetScope(container);
    SplashActivity instance = new SplashActivity();
    delegate.inject(instance, container);
    return instance;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
