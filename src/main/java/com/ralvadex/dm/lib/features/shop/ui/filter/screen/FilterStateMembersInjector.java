/*
 * Fills a FilterState's injected fields from a Toothpick scope: BaseFragmentInjector fills the
 * inherited fields first, then vm is set to the scope's FilterViewModel.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FilterStateMembersInjector implements MemberInjector<FilterState> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(FilterState instance, Scope container) {
    delegate.inject(instance, container);
    instance.vm = container.getInstance(FilterViewModel.class);
  }
}
