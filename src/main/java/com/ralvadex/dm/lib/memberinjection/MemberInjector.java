/*
 * Fills an EmployeeSearchFragment's dependencies in two steps: the inherited fragment fields
 * through BaseFragmentInjector, then its own viewModel field from the scope.
 */
package com.ralvadex.dm.lib.memberinjection;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

public final class MemberInjector implements toothpick.MemberInjector<EmployeeSearchFragment> {

  private toothpick.MemberInjector injector = new BaseFragmentInjector();

  @Override
  public void inject(EmployeeSearchFragment fragment, toothpick.Scope container) {
    // The base injection runs first, so the superclass fields are set before the subclass field.
    injector.inject(fragment, container);
    fragment.viewModel = container.getInstance(EmployeeSearchViewModel.class);
  }
}
