package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPaymentPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentFailedFragmentInjector implements MemberInjector<PaymentFailedFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  /**
   * Base fields are filled first; the presenter and date formatter then come from the same
   * container.
   */
  @Override public void inject(PaymentFailedFragment instance, Scope container) {
    (this.baseInjector).inject(instance, container);
    instance.viewModel = (MembershipPaymentPresenter) container.getInstance(MembershipPaymentPresenter.class);
    // The date formatter sits in the field named dateFormatter and is read when the working days are
    // formatted.
    instance.dateFormatter = container.getInstance(DateTextFormatter.class);
  }
}
