package com.ralvadex.dm.lib.features.repair.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.repair.edit.RecordPresenter;

import n.e_2;
import n.f_2;

/**
 * Injects the details fragment after its base fragment fields.
 */
public final class RepairFragmentMembersInjector implements e_2<RepairDetailsFragment> {
  private e_2 parentInjector = new BaseFragmentInjector();

  public RepairFragmentMembersInjector() {
  }

  @Override
  public void a(RepairDetailsFragment component, f_2 container) {
    // Base injection runs first and these assignments follow it.
    this.parentInjector.a(component, container);
    component.viewModel = container.a(RecordPresenter.class);
    component.valuesFormatter = container.a(ValueFormatter.class);
  }
}
