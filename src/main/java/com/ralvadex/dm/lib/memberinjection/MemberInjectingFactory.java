package com.ralvadex.dm.lib.memberinjection;

public final class MemberInjectingFactory implements n.a<EmployeeSearchFragment> {

  private n.e_2<EmployeeSearchFragment> memberInjector = new MemberInjector();

  @Override
  public boolean c(  ) {
    return false;
  }

  @Override
  public boolean a(  ) {
    return false;
  }

  @Override
  public EmployeeSearchFragment b(n.f_2 container) {
    container = d(container);
    // The fragment is created directly and then has its members filled from the container.
    EmployeeSearchFragment fragment = new EmployeeSearchFragment();
    memberInjector.a(fragment, container);
    return fragment;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
