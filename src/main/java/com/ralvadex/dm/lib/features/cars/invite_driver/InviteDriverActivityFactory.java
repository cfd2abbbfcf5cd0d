package com.ralvadex.dm.lib.features.cars.invite_driver;

import n.a;
import n.e_2;
import n.f_2;

public final class InviteDriverActivityFactory implements a<InviteDriverActivity> {
  private e_2<InviteDriverActivity> injector =
      new InviteDriverActivityInjector();

  @Override
  public InviteDriverActivity b(f_2 container) {
    // The container is passed through unchanged, so the activity is built and injected against the
    // caller's own scope.
    d(container);
    // The activity is created here and filled by the injector before it is returned.
    InviteDriverActivity target = new InviteDriverActivity();
    injector.a(target, container);
    return target;
  }

  @Override
  public boolean a(){
    return false;
  }

  @Override
  public boolean c(){
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
