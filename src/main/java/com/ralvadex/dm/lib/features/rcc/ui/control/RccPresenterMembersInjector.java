package com.ralvadex.dm.lib.features.rcc.ui.control;

import com.ralvadex.dm.lib.core.analytics.Analytics;

import n.e_2;
import n.f_2;

public final class RccPresenterMembersInjector  implements e_2<RccPresenter> {
  @Override
  public void a(RccPresenter instance, f_2 container) {
        // Analytics is set by field injection and is null until this runs.
        instance.analytics = container.a(Analytics.class);
  }
}
