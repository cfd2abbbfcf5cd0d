/*
 * Injects a FilterFragment. BaseFragmentInjector handles the inherited fields, then a
 * BrandsModelsPresenter from the scope goes into the vm field.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FilterFragmentInjector implements MemberInjector<FilterFragment> {
  private MemberInjector viewInjector;

  public FilterFragmentInjector() {
    viewInjector = new BaseFragmentInjector();
  }

  @Override
  public void inject(FilterFragment object, Scope container) {
    // Base fields are set first so the subclass step runs on a parent that is already injected.
    viewInjector.inject(object, container);
    final BrandsModelsPresenter presenter = container.getInstance(com.ralvadex.dm.lib.features.shop.ui.filter.options.BrandsModelsPresenter.class);
    object.vm = presenter;
  }
}
