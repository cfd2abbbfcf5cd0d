package com.ralvadex.dm.lib.features.repair.fragment;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the info fragment, then passes it to its members injector.
 */
public final class RepairDetailsInjector implements a<RepairInfoFragment> {
  private e_2<RepairInfoFragment> membersInjector = new RepairDetailsMembersInjector();

  public RepairDetailsInjector() {
  }

  @Override
  public RepairInfoFragment b(f_2 container) {
    this.d(container);
    RepairInfoFragment component = new RepairInfoFragment();
    // The fragment's fields are only set here, after construction.
    this.membersInjector.a(component, container);
    return component;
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
