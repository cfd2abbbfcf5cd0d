/*
 * Fills an InsuranceDetailsFragment's injected fields from a Toothpick scope: the base fragment
 * injector handles inherited fields first, then viewModel is set to an InsuranceDetailsPresenter
 * resolved from that same scope.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.Scope;
import toothpick.MemberInjector;

/**
 * Injects the dependencies of an InsuranceDetailsFragment
 */
public final class InsuranceDetailsFragmentInjector implements MemberInjector<InsuranceDetailsFragment> {

  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(InsuranceDetailsFragment block, Scope container) {
    this.baseInjector.inject(block, container);
    block.viewModel = container.getInstance(InsuranceDetailsPresenter.class);
  }
}
