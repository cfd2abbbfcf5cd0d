/*
 * Fills a RepairServiceActivity's injected fields from a Toothpick scope: first the fields
 * declared by its base activity, then its own two fields.
 */
package com.ralvadex.dm.lib.features.repair;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.repair.dialog.RepairRouter;
import com.ralvadex.dm.lib.features.repair.dialog.RepairScreenRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RepairServiceActivityMembersInjector implements MemberInjector<RepairServiceActivity> {
  private MemberInjector parentInjector = new BaseActivityInjector();

  public RepairServiceActivityMembersInjector() {
  }

  @Override
  public void inject(RepairServiceActivity component, Scope container) {
    // The base-class injector runs first, so the inherited fields are set before the subclass's
    // own.
    this.parentInjector.inject(component, container);
    // The navigator field receives the RepairScreenRegistry and the wizard field receives the
    // RepairRouter.
    component.navigator = container.getInstance(RepairScreenRegistry.class);
    component.wizard = container.getInstance(RepairRouter.class);
  }
}
