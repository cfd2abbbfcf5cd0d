/*
 * Fills a DetailFragment from a scope. The base fragment injector runs first for inherited fields,
 * and then viewModel receives the scope's ServicesViewModel.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.ServicesViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragmentInjector implements MemberInjector<DetailFragment> {
  private MemberInjector baseInjector =
  	new BaseFragmentInjector();

  @Override
  public void inject(DetailFragment instance, Scope container) {
  	baseInjector.inject(instance, container);
    instance.viewModel = container.getInstance(ServicesViewModel.class);
  }
}
