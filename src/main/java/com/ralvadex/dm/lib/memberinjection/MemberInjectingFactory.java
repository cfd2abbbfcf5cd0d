/*
 * Toothpick factory that creates an EmployeeSearchFragment through its no-argument constructor and
 * then fills its injected fields with the MemberInjector held in a field, using the caller's scope
 * unchanged. Neither scope flag is set, so each call yields a new fragment.
 */
package com.ralvadex.dm.lib.memberinjection;

public final class MemberInjectingFactory implements toothpick.Factory<EmployeeSearchFragment> {

  private toothpick.MemberInjector<EmployeeSearchFragment> memberInjector = new MemberInjector();

  @Override
  public boolean hasScopeAnnotation(  ) {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation(  ) {
    return false;
  }

  @Override
  public EmployeeSearchFragment createInstance(toothpick.Scope container) {
    container = getTargetScope(container);
    EmployeeSearchFragment fragment = new EmployeeSearchFragment();
    // Injection runs after construction and before the return, so a caller never receives a
    // fragment whose viewModel has not been set.
    memberInjector.inject(fragment, container);
    return fragment;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
