package com.ralvadex.dm.lib.features.requests.base.ui.result;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import injection.Container;
import injection.MembersInjector;

/**
 * Injects the dependencies on a RequestResultFragment
 */

public final class ResultActivityInjector implements MembersInjector<RequestResultFragment> {

  private MembersInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void injectMembers(RequestResultFragment block, Container container) {
    // Base fragment members are injected first, and the fragment's own fields are set afterwards.
    this.baseInjector.injectMembers(block, container);
    // The viewModel field is filled with the RequestResultPresenter instance that the container
    // resolves.
    block.viewModel = container.get(RequestResultPresenter.class);

    // The value and date formatters come from the same container as the presenter.
    block.valuesFormatter = container.get(ValueFormatter.class);
    block.dateFormatter = container.get(DateTextFormatter.class);
  }
}
