package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class OptionsScreenInjector implements e_2<OptionsScreen> {
  private e_2 viewInjector;

  public OptionsScreenInjector() {
    viewInjector = new BaseFragmentInjector();
  }

  @Override
  public void a(OptionsScreen object, f_2 container) {
    // Base fragment fields are injected before the screen's own presenter field.
    viewInjector.a(object, container);
    final BrandsModelsPresenter presenter = container.a(com.ralvadex.dm.lib.features.shop.ui.filter.options.BrandsModelsPresenter.class);
    object.presenter = presenter;
  }
}
