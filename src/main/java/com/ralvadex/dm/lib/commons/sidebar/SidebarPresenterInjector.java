/*
 * Fills SidebarPresenter's analytics, feature toggle and app config fields from a Toothpick scope;
 * SidebarPresenterProvider calls it only after the presenter's constructor has run.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.analytics.Analytics;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SidebarPresenterInjector implements MemberInjector<SidebarPresenter> {
   public void inject(SidebarPresenter presenter, Scope scope) {
      presenter.analytics = scope.getInstance(Analytics.class);
      presenter.featureToggle = scope.getInstance(SidebarFeatureToggle.class);
      presenter.appConfig = scope.getInstance(AppConfig.class);
   }
}
