package com.ralvadex.dm.lib.screens.vehicle;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates ProfileItem and injects its dependencies before returning it.
 */
public final class ProfileItemFactory implements Factory<ProfileItem> {

  private MemberInjector<ProfileItem> injector = new ProfileItemInjector();

  @Override
  public ProfileItem createInstance(Scope container) {
    getTargetScope(container);

    ProfileItem profileItem = new ProfileItem();
    // Fields are set here, not in the constructor, so ProfileItem needs a no-argument constructor.
    injector.inject(profileItem, container);
    return profileItem;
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
