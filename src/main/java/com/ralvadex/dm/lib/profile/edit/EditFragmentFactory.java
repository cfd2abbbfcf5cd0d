package com.ralvadex.dm.lib.profile.edit;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates the edit fragment and injects its members from the given container. Both flag methods
 * return false.
 */
public final class EditFragmentFactory implements a<UserEditFragment> {
  private e_2<UserEditFragment> memberInjector = new EditFragmentMemberInjector();

  @Override
  public UserEditFragment b(f_2 container) {
    // The container is used as its own scope, since d returns it unchanged.
    f_2 scope = d(container);
    UserEditFragment fragment = new UserEditFragment();
    memberInjector.a(fragment, scope);
    return fragment;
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
