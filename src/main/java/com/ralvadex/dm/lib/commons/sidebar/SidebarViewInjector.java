/*
 * Fills SidebarView's presenter, analytics and app config fields from a Toothpick scope;
 * SidebarViewProvider applies it after construction, replacing whatever the constructor's own
 * injection set.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SidebarViewInjector implements MemberInjector<SidebarView> {
   public void inject(SidebarView view, Scope scope) {
      view.presenter = scope.getInstance(SidebarPresenter.class);
      view.analytics = scope.getInstance(Analytics.class);
      view.appConfig = scope.getInstance(AppConfig.class);
   }
}
