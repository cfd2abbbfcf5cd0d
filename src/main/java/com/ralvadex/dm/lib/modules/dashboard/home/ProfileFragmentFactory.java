/*
 * Builds a new ProfileFragment on every createInstance call and passes it to
 * ProfileFragmentInjector, which sets its members from the same scope before it is returned.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.ProfileFragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

// Creates the fragment and injects its members from the given scope.
public final class ProfileFragmentFactory implements Factory<ProfileFragment> {
  private MemberInjector<ProfileFragment> delegate = new ProfileFragmentInjector();

  @Override
  public ProfileFragment createInstance(Scope container) {
    getTargetScope(container);
    ProfileFragment obj = new ProfileFragment();
    delegate.inject(obj, container);
    return obj;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags false: the type carries no scope or singleton annotation, so Toothpick does not
    // cache it in a scope.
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
