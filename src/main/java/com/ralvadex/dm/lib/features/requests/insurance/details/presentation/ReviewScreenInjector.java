package com.ralvadex.dm.lib.features.requests.insurance.details.presentation;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import injection.Container;
import injection.MembersInjector;

/**
 * Injects the dependencies of an InsuranceDetailsFragment
 */
public final class ReviewScreenInjector implements MembersInjector<InsuranceDetailsFragment> {

  private MembersInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void injectMembers(InsuranceDetailsFragment block, Container container) {
    // Base fragment members are injected first, and then the viewModel field.
    this.baseInjector.injectMembers(block, container);
    // The InsuranceDetailsPresenter is resolved through the container, so its own factory runs
    // each time.
    block.viewModel = container.get(InsuranceDetailsPresenter.class);
  }
}
