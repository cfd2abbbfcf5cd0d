package com.ralvadex.dm.lib.features.chat.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersNavigator;

import n.e_2;
import n.f_2;

public final class DealerChatActivityInjector implements e_2<DealerChatActivity> {
  private e_2 baseInjector = new BaseActivityInjector();

  @Override
  public void a(DealerChatActivity target, f_2 container) {
    // Base injection comes before the presenter, following the same order as the other injectors.
    baseInjector.a(target, container);
    // onCreate passes this navigator on to setComponent.
    target.presenter = container.a(DealersNavigator.class);
  }
}
