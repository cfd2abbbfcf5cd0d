/*
 * Fills RccPresenter's package-private analytics field from the scope after the factory has
 * constructed the instance.
 */
package com.ralvadex.dm.lib.features.rcc.ui.control;

import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RccPresenterMembersInjector  implements MemberInjector<RccPresenter> {
  @Override
  public void inject(RccPresenter instance, Scope container) {
        instance.analytics = container.getInstance(Analytics.class);
  }
}
