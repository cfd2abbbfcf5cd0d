package com.ralvadex.dm.lib.features.chat.activities;

import n.a;
import n.e_2;
import n.f_2;

public final class DealerChatActivityFactory implements a<DealerChatActivity> {
  private e_2<DealerChatActivity> injector =
      new DealerChatActivityInjector();

  @Override
  public DealerChatActivity b(f_2 container) {
    // The container is used as given; each call builds a new, injected activity.
    d(container);
    DealerChatActivity target = new DealerChatActivity();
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
