/*
 * Member injector for InviteDriverActivity: it sets the base activity fields, then the view model
 * and the VehicleUpdateSource that is stored in applicationEventRepository.
 */
package com.ralvadex.dm.lib.features.cars.invite_driver;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InviteDriverActivityInjector implements MemberInjector<InviteDriverActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(InviteDriverActivity target, Scope container) {
    // Base fields go first, so the subclass's own fields are set on a target that is already
    // base-injected.
    baseInjector.inject(target, container);
    target.vm = container.getInstance(InviteDriverViewModel.class);
    target.applicationEventRepository = container.getInstance(VehicleUpdateSource.class);
  }
}
