/*
 * Fills DealerContactFragment: BaseFragmentInjector's fields first, then two formatters and the
 * contact-package ContactDealerPresenter as the view model, all taken from the given scope.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerContactFragmentInjector implements MemberInjector<DealerContactFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(DealerContactFragment target, Scope container) {
    // Runs first so the base-fragment fields are set before the fragment's own.
    delegate.inject(target, container);
    target.valuerFormatter = container.getInstance(ValueFormatter.class);
    target.dateFormatter = container.getInstance(DateTextFormatter.class);
    target.viewModel = container.getInstance(ContactDealerPresenter.class);
  }
}
