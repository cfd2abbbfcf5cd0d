/*
 * Populates a MileageInputStep's injected fields: BaseFragmentInjector handles the inherited
 * fields, then viewModel and valueFormatter are resolved from the given Toothpick scope.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.host;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MileageInputStepMembersInjector
    implements MemberInjector<MileageInputStep> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(MileageInputStep instance, Scope container) {
    this.baseInjector.inject(instance, container);
    // Each injection builds a new CarConnectionMileageInputViewModel through its own factory.
    instance.viewModel = container.getInstance(CarConnectionMileageInputViewModel.class);
    instance.valueFormatter = container.getInstance(ValueFormatter.class);
  }
}
