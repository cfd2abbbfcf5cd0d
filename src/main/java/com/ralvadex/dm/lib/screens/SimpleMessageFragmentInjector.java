/*
 * Sets up a SimpleMessageFragment from a Toothpick scope by running the base fragment injector,
 * then assigning the payment-status presenter that the fragment uses from onViewCreated and
 * onStart.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.membership.presenter.PaymentStatusViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SimpleMessageFragmentInjector implements MemberInjector<SimpleMessageFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(SimpleMessageFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(PaymentStatusViewModel.class);
  }
}
