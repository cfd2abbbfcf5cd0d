package com.ralvadex.dm.lib.features.shop.ui.dealer.contact;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills DealerContactFragment: base fragment fields, two formatters, then its presenter from the
 * scope.
 */
public final class ContactInjector implements e_2<DealerContactFragment> {

  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(DealerContactFragment target, f_2 container) {
    delegate.a(target, container);
    target.valueFormatter = container.a(ValueFormatter.class);
    target.dateFormatter = container.a(DateTextFormatter.class);
    // The viewModel field takes the ContactDealerPresenter bound in the scope, whichever factory
    // provides it.
    target.viewModel = container.a(ContactDealerPresenter.class);
  }
}
