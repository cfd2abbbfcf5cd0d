package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.EmployeeListPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs base injection, then sets the EmployeeListPresenter that createPresenter returns.
 */
public final class ServiceDetailsFragmentInjector implements e_2<ServiceDetailsFragment> {
  private e_2 injector = new BaseFragmentInjector();

  @Override public void a(ServiceDetailsFragment fragment, f_2 scope) {
    injector.a(fragment, scope);
    fragment.presenter = scope.a(EmployeeListPresenter.class);
  }
}
