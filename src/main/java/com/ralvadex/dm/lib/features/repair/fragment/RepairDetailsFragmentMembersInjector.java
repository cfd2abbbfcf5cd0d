/*
 * Fills a RepairDetailsFragment's injected fields from a Toothpick scope: first those of its base
 * fragment, then its own two fields.
 */
package com.ralvadex.dm.lib.features.repair.fragment;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.repair.edit.RecordPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RepairDetailsFragmentMembersInjector implements MemberInjector<RepairDetailsFragment> {
  private MemberInjector parentInjector = new BaseFragmentInjector();

  public RepairDetailsFragmentMembersInjector() {
  }

  @Override
  public void inject(RepairDetailsFragment component, Scope container) {
    // The base injector runs first, so the inherited fields are set before the subclass's own.
    this.parentInjector.inject(component, container);
    // The field named viewModel receives a RecordPresenter, and valuesFormatter receives a
    // ValueFormatter.
    component.viewModel = container.getInstance(RecordPresenter.class);
    component.valuesFormatter = container.getInstance(ValueFormatter.class);
  }
}
