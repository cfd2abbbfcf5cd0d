/*
 * Fills a SalesCompanyListFragment's injected fields: the base fragment members first, then a
 * SalesCompanyListPresenter from the same scope.
 */
package com.ralvadex.dm.lib.salescompany.picker.list;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SalesCompanyListMembersInjector
  implements MemberInjector<SalesCompanyListFragment>
{
  private MemberInjector rawInjector = new BaseFragmentInjector();


  @Override
  public void inject(SalesCompanyListFragment fragment, Scope scope)
  {
    this.rawInjector.inject(fragment, scope);
    // This must run before the fragment's onViewCreated, which uses the presenter straight away.
    fragment.presenter = scope.getInstance(SalesCompanyListPresenter.class);
  }
}
