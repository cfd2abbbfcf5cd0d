package com.ralvadex.dm.lib.screens.vehicle;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates ProfileItem and injects its dependencies before returning it.
 */
public final class ProfileItemFactory implements a<ProfileItem> {

  private e_2<ProfileItem> injector = new ProfileItemInjector();

  @Override
  public ProfileItem b(f_2 container) {
    d(container);

    ProfileItem profileItem = new ProfileItem();
    // Fields are set here, not in the constructor, so ProfileItem needs a no-argument constructor.
    injector.a(profileItem, container);
    return profileItem;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

}
