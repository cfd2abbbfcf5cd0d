/*
 * Member injector for DealerChatActivity: it sets the base activity fields, then stores the
 * scope's DealersNavigator in presenter.
 */
package com.ralvadex.dm.lib.features.chat.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.dealers.navigation.DealersNavigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerChatActivityInjector implements MemberInjector<DealerChatActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(DealerChatActivity target, Scope container) {
    // Base fields are injected first, before the subclass field.
    baseInjector.inject(target, container);
    target.presenter = container.getInstance(DealersNavigator.class);
  }
}
