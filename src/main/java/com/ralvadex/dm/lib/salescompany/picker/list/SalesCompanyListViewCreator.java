/*
 * Toothpick factory that creates a SalesCompanyListFragment and has
 * SalesCompanyListMembersInjector set its base members and presenter before returning it. It
 * reports no scope or singleton annotation, and each call creates a new fragment.
 */
package com.ralvadex.dm.lib.salescompany.picker.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SalesCompanyListViewCreator
  implements Factory<SalesCompanyListFragment>
{
  private MemberInjector<SalesCompanyListFragment> injector = new SalesCompanyListMembersInjector();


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
  public SalesCompanyListFragment createInstance(Scope scope)
  {
    this.getTargetScope(scope);
    SalesCompanyListFragment fragment = new SalesCompanyListFragment();
    // Injection finishes before the fragment is returned, which its onViewCreated relies on.
    this.injector.inject(fragment, scope);
    return fragment;
  }
}
