/*
 * Injects a RequestsFragment from a Toothpick scope: first the base fragment members through
 * BaseFragmentInjector, then its view model (a VehicleListPresenter), its navigator and its app
 * config.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.presenters.VehicleListPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestListFragmentInjector implements MemberInjector<RequestsFragment> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(RequestsFragment fragment, Scope scope) {
    // Base injection runs before the three fields below are set from the same scope.
    injector.inject(fragment, scope);
    fragment.viewModel = scope.getInstance(VehicleListPresenter.class);
    fragment.screenNavigator = scope.getInstance(Navigator.class);
    fragment.appConfig = scope.getInstance(AppConfig.class);
  }
}
