package com.ralvadex.dm.lib.features.cars.invite_driver;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.appstatus.VehicleUpdateSource;

import n.e_2;
import n.f_2;

public final class InviteDriverActivityInjector implements e_2<InviteDriverActivity> {
  private e_2 baseInjector = new BaseActivityInjector();

  @Override
  public void a(InviteDriverActivity target, f_2 container) {
    // Base fields are filled first, so the ones declared in this activity are set last and win on
    // any overlap.
    baseInjector.a(target, container);
    target.viewModel = container.a(InviteDriverViewModel.class);
    // The field name stands as it is, but it receives the vehicle update source from the
    // container.
    target.applicationEventRepository = container.a(VehicleUpdateSource.class);
  }
}
