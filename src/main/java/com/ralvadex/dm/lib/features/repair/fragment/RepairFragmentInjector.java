package com.ralvadex.dm.lib.features.repair.fragment;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the details fragment and then injects its fields.
 */
public final class RepairFragmentInjector implements a<RepairDetailsFragment> {
  private e_2<RepairDetailsFragment> membersInjector = new RepairFragmentMembersInjector();

  public RepairFragmentInjector() {
  }

  @Override
  public RepairDetailsFragment b(f_2 container) {
    this.d(container);
    RepairDetailsFragment component = new RepairDetailsFragment();
    // Injection runs after the no-argument constructor, so fields are empty during construction.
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
