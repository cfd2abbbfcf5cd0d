package com.ralvadex.dm.lib.features.cars.connection.ui.host;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a MileageInputStep and injects its view model and value formatter into the new instance.
 */
public final class HostActivityFactory implements a<MileageInputStep> {
  private e_2<MileageInputStep> membersInjector =
          new HostActivityMembersInjector();

  @Override
  public MileageInputStep b(f_2 container) {
    d(container);
    MileageInputStep instance = new MileageInputStep();
    // Fields are injected after construction, so the constructor must not rely on them.
    membersInjector.a(instance, container);
    return instance;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }
}
