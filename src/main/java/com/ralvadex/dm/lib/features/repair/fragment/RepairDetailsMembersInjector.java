package com.ralvadex.dm.lib.features.repair.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.repair.edit.RepairViewModel;

import n.e_2;
import n.f_2;

/**
 * Injects the info fragment's formatters and view model after the base fragment fields.
 */
public final class RepairDetailsMembersInjector implements e_2<RepairInfoFragment> {
  private e_2 parentInjector = new BaseFragmentInjector();

  public RepairDetailsMembersInjector() {
  }

  @Override
  public void a(RepairInfoFragment component, f_2 container) {
    this.parentInjector.a(component, container);
    component.valuesFormatter = container.a(ValueFormatter.class);
    component.dateFormatter = container.a(DateTextFormatter.class);
    // The view model is looked up last, so both formatters are already set when it is assigned.
    component.viewModel = container.a(RepairViewModel.class);
  }
}
