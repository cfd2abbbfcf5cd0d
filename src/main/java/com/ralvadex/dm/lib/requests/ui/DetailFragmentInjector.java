package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.ServicesViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class DetailFragmentInjector implements e_2<DetailFragment> {
  private e_2 baseInjector =
  	new BaseFragmentInjector();

  @Override
  public void a(DetailFragment instance, f_2 container) {
  	baseInjector.a(instance, container);
    instance.viewModel = container.a(ServicesViewModel.class);
  }
}
