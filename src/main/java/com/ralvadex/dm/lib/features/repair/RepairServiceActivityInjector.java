package com.ralvadex.dm.lib.features.repair;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds the activity and then fills its injected fields from the container.
 */
public final class RepairServiceActivityInjector implements a<RepairServiceActivity> {
  private e_2<RepairServiceActivity> membersInjector = new RepairServiceActivityMembersInjector();

  public RepairServiceActivityInjector() {
  }

  @Override
  public RepairServiceActivity b(f_2 container) {
    // The returned container is ignored here, because this override returns its argument
    // unchanged.
    this.d(container);
    RepairServiceActivity component = new RepairServiceActivity();
    // Fields are set after construction, so the constructor must not read them.
    this.membersInjector.a(component, container);
    return component;
  }

  @Override
  public boolean a() {
    // Both flags are false for this type.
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
