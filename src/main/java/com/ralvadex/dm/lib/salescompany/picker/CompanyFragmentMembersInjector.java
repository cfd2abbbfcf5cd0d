/*
 * Fills a SalesCompanyFragment's injected fields: first the base fragment members, then the
 * presenter, looked up from the same scope.
 */
package com.ralvadex.dm.lib.salescompany.picker;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CompanyFragmentMembersInjector
  implements MemberInjector<SalesCompanyFragment>
{
  private MemberInjector rawInjector = new BaseFragmentInjector();


  @Override
  public void inject(SalesCompanyFragment fragment, Scope scope)
  {
    this.rawInjector.inject(fragment, scope);
    // The fragment's onViewCreated registers and subscribes to this presenter, so it must be
    // assigned here first.
    fragment.presenter = scope.getInstance(SalesCompanyPresenter.class);
  }
}
