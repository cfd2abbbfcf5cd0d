package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.ConsentsViewModel;

import n.e_2;
import n.f_2;

public final class ConsentsFragmentInjector
    implements e_2<ConsentsFragment> {
  /**
   * The base fields are injected first so BaseFragment state exists before the subclass fields are
   * set.
   */
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(ConsentsFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    instance.viewModel = container.a(ConsentsViewModel.class);
    // Looked up by the key "fromCarConnection"; the fragment unboxes it, so the container must
    // supply a non-null value.
    instance.fromCarConnection = container.c(Boolean.class, "fromCarConnection");
  }
}
