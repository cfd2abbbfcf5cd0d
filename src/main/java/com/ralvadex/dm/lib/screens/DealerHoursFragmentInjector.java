/*
 * Assigns DealerHoursFragment's dependencies from a Toothpick scope. It runs the base fragment
 * injector first, then sets the support-hours presenter and the date formatter, which the fragment
 * uses from onViewCreated onward.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.SupportHoursViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerHoursFragmentInjector implements MemberInjector<DealerHoursFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(DealerHoursFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(SupportHoursViewModel.class);
    instance.formatter = container.getInstance(DateTextFormatter.class);
  }
}
