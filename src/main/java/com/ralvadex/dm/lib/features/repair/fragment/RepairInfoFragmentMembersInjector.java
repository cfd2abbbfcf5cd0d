/*
 * Fills a RepairInfoFragment's injected fields from a Toothpick scope: first the base fragment's
 * fields, then the value formatter, date formatter and view model.
 */
package com.ralvadex.dm.lib.features.repair.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.repair.edit.RepairViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RepairInfoFragmentMembersInjector implements MemberInjector<RepairInfoFragment> {
  private MemberInjector parentInjector = new BaseFragmentInjector();

  public RepairInfoFragmentMembersInjector() {
  }

  @Override
  public void inject(RepairInfoFragment component, Scope container) {
    // The base injector runs first, so inherited fields are set before this fragment's own.
    this.parentInjector.inject(component, container);
    component.valuesFormatter = container.getInstance(ValueFormatter.class);
    component.dateFormatter = container.getInstance(DateTextFormatter.class);
    // Here viewModel receives a RepairViewModel, whereas the details fragment's viewModel field
    // receives a RecordPresenter.
    component.viewModel = container.getInstance(RepairViewModel.class);
  }
}
