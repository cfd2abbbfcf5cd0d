package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipPresenter;

import n.e_2;
import n.f_2;

public final class VehicleFragmentInjector implements e_2<VehicleFragment> {
  private e_2 injector = new BaseFragmentInjector();

  /**
   * Base fields are filled first, then this fragment's own; each is resolved from the same
   * container.
   */
  @Override public void a(VehicleFragment instance, f_2 container) {
    (this.injector).a(instance, container);
    // The formatter is stored in a field named navigationKey; the second list's renderer reads it
    // from there.
    instance.navigationKey = (CurrencyFormatter) container.a(CurrencyFormatter.class);
    // The date formatter is kept in the field named injectable and handed to the second list's
    // renderer.
    instance.injectable = (DateTextFormatter) container.a(DateTextFormatter.class);
    instance.viewModel = (MembershipPresenter) container.a(MembershipPresenter.class);
  }
}
