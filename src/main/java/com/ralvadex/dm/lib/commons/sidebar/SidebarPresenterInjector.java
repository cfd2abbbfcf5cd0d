package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.core.analytics.Analytics;

import n.e_2;
import n.f_2;

public final class SidebarPresenterInjector implements e_2<SidebarPresenter> {
   /**
    * Fields set after construction; SidebarView reads featureToggle from here.
    */
   public void a(SidebarPresenter presenter, f_2 scope) {
      presenter.analytics = (Analytics)scope.a(Analytics.class);
      presenter.featureToggle = (SidebarFeatureToggle)scope.a(SidebarFeatureToggle.class);
      presenter.appConfig = (AppConfig)scope.a(AppConfig.class);
   }
}
