package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.membership.presenter.PaymentStatusViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the injected presenter of a SimpleMessageFragment after the base fragment fields.
 */
public final class SimpleMessageFragmentInjector implements e_2<SimpleMessageFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override public void a(SimpleMessageFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    instance.presenter = container.a(PaymentStatusViewModel.class);
  }
}
