package com.ralvadex.dm.lib.features.requests.partsaccessories.details2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Wires PartsDetailsView: base fragment fields first, then its presenter.
 */
public final class PartsViewInjector implements e_2<PartsDetailsView> {

  private e_2 delegate = new BaseFragmentInjector();

  @SuppressWarnings("unchecked")
  @Override public void a(PartsDetailsView instance, f_2 container) {
    delegate.a(instance, container);


    // The view's viewModel field is filled with a PartsDetailsPresenter from the container.
    instance.viewModel = container.a(PartsDetailsPresenter.class);

  }
}
