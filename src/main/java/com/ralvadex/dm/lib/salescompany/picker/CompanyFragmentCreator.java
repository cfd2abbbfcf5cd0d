/*
 * Toothpick factory that creates a SalesCompanyFragment and has CompanyFragmentMembersInjector
 * fill its fields before returning it. It reports no scope or singleton annotation, and each call
 * creates a new fragment.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyFragmentCreator
  implements Factory<SalesCompanyFragment>
{
  private MemberInjector<SalesCompanyFragment> injector = new CompanyFragmentMembersInjector();


  @Override
  public Scope getTargetScope(Scope scope)
  {
    return scope;
  }


  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }


  @Override
  public boolean hasProvidesSingletonInScopeAnnotation()
  {
    return false;
  }


  @Override
  public SalesCompanyFragment createInstance(Scope scope)
  {
    this.getTargetScope(scope);
    SalesCompanyFragment fragment = new SalesCompanyFragment();
    // Injection finishes before the fragment is returned, so presenter is already set when
    // onViewCreated later uses it.
    this.injector.inject(fragment, scope);
    return fragment;
  }
}
