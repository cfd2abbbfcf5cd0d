package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPaymentPresenter;

import n.e_2;
import n.f_2;

public final class WorkingHoursFragmentInjector2 implements e_2<WorkingHoursFragment2> {
  private e_2 baseInjector = new BaseFragmentInjector();

  /**
   * Base fields are filled first; the presenter and date formatter then come from the same
   * container.
   */
  @Override public void a(WorkingHoursFragment2 instance, f_2 container) {
    (this.baseInjector).a(instance, container);
    instance.viewModel = (MembershipPaymentPresenter) container.a(MembershipPaymentPresenter.class);
    // The date formatter sits in the field named injectable and is read when the working days are
    // formatted.
    instance.injectable = (DateTextFormatter) container.a(DateTextFormatter.class);
  }
}
