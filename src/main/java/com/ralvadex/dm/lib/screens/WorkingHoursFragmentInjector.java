package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.membership.presenter.SupportSettingsViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the injected fields of a WorkingHoursFragment from the container, after the base fragment
 * fields.
 */
public final class WorkingHoursFragmentInjector implements e_2<WorkingHoursFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override public void a(WorkingHoursFragment instance, f_2 container) {
    // Base injection runs first so the fragment's inherited fields are set before its own ones.
    baseInjector.a(instance, container);
    instance.presenter = container.a(SupportSettingsViewModel.class);
    instance.formatter = container.a(DateTextFormatter.class);
  }
}
