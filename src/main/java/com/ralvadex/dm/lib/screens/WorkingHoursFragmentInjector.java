/*
 * Fills a WorkingHoursFragment from a Toothpick scope: the base fragment injector runs first, then
 * the support settings presenter and the date formatter are set, which the fragment reads from
 * onViewCreated and its dialog text onward.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.SupportSettingsViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class WorkingHoursFragmentInjector implements MemberInjector<WorkingHoursFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(WorkingHoursFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(SupportSettingsViewModel.class);
    instance.formatter = container.getInstance(DateTextFormatter.class);
  }
}
