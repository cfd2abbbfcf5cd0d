/*
 * Injects a ServiceDetailsFragment from a Toothpick scope: first the base members through
 * BaseFragmentInjector, then its EmployeeListPresenter, which createPresenter later returns.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.EmployeeListPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceDetailsFragmentInjector implements MemberInjector<ServiceDetailsFragment> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(ServiceDetailsFragment fragment, Scope scope) {
    injector.inject(fragment, scope);
    fragment.presenter = scope.getInstance(EmployeeListPresenter.class);
  }
}
