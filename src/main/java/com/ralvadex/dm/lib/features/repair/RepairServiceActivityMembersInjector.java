package com.ralvadex.dm.lib.features.repair;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.repair.dialog.RepairScreenRegistry;

import n.e_2;
import n.f_2;

/**
 * Fills the activity's fields, first running the base activity's injection.
 */
public final class RepairServiceActivityMembersInjector implements e_2<RepairServiceActivity> {
  private e_2 parentInjector = new BaseActivityInjector();

  public RepairServiceActivityMembersInjector() {
  }

  @Override
  public void a(RepairServiceActivity component, f_2 container) {
    // The base fields go first so that subclass wiring can rely on them.
    this.parentInjector.a(component, container);
    // Both lookups must be registered in the container or the activity cannot be built.
    component.navigator = container.a(RepairScreenRegistry.class);
    component.wizard = container.a(RepairRouter.class);
  }
}
