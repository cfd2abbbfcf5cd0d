package com.ralvadex.dm.lib.memberinjection;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

public final class MemberInjector implements n.e_2<EmployeeSearchFragment> {

  private n.e_2 injector = new BaseFragmentInjector();

  @Override
  public void a(EmployeeSearchFragment fragment, n.f_2 container) {
    // Base fragment members are injected before viewModel is assigned.
    injector.a(fragment, container);
    fragment.viewModel = container.a(EmployeeSearchViewModel.class);
  }
}
