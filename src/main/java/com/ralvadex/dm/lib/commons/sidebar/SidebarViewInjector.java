package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.core.analytics.Analytics;

import n.e_2;
import n.f_2;

public final class SidebarViewInjector implements e_2<SidebarView> {
   /**
    * Fills package-private fields; SidebarView's constructor triggers this before it subscribes to
    * presenter streams.
    */
   public void a(SidebarView view, f_2 scope) {
      view.presenter = (SidebarPresenter)scope.a(SidebarPresenter.class);
      view.dataStore = (Analytics)scope.a(Analytics.class);
      view.appConfig = (AppConfig)scope.a(AppConfig.class);
   }
}
