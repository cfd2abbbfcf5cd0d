package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.SupportHoursViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the injected presenter and date formatter of a DealerHoursFragment after the base fragment
 * fields.
 */
public final class DealerHoursFragmentInjector implements e_2<DealerHoursFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override public void a(DealerHoursFragment instance, f_2 container) {
    // Base injection runs first so inherited fields are set before this screen's own.
    baseInjector.a(instance, container);
    instance.presenter = container.a(SupportHoursViewModel.class);
    instance.formatter = container.a(DateTextFormatter.class);
  }
}
