/*
 * Fills a RequestResultFragment's injected fields from a Toothpick scope, first running the base
 * fragment injector for inherited fields and then setting the presenter and the two formatters.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.Scope;
import toothpick.MemberInjector;

/**
 * Injects the dependencies on a RequestResultFragment
 */

public final class RequestResultFragmentInjector implements MemberInjector<RequestResultFragment> {

  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(RequestResultFragment block, Scope container) {
    // Runs before the lookups below so the inherited fields are set first.
    this.baseInjector.inject(block, container);
    block.viewModel = container.getInstance(RequestResultPresenter.class);

    block.valuesFormatter = container.getInstance(ValueFormatter.class);
    block.dateFormatter = container.getInstance(DateTextFormatter.class);
  }
}
