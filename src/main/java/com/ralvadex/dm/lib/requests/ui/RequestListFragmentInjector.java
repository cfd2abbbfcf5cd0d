package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.presenters.VehicleListPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

/**
 * Runs base injection, then sets the view model, navigator and app config on RequestsFragment.
 */
public final class RequestListFragmentInjector implements e_2<RequestsFragment> {
  private e_2 injector = new BaseFragmentInjector();

  @Override public void a(RequestsFragment fragment, f_2 scope) {
    injector.a(fragment, scope);
    fragment.viewModel = scope.a(VehicleListPresenter.class);
    fragment.navigator = scope.a(Navigator.class);
    fragment.appConfig = scope.a(AppConfig.class);
  }
}
