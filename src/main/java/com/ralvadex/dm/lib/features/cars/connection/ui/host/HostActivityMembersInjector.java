package com.ralvadex.dm.lib.features.cars.connection.ui.host;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import n.e_2;
import n.f_2;

/**
 * Injects MileageInputStep: base fragment members, then the mileage view model, then the
 * ValueFormatter.
 */
public final class HostActivityMembersInjector
    implements e_2<MileageInputStep> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(MileageInputStep instance, f_2 container) {
    this.baseInjector.a(instance, container);
    instance.viewModel = container.a(CarConnectionMileageInputViewModel.class);
    // The formatter is a separate container binding, so it is not supplied through the view model.
    instance.valueFormatter = container.a(ValueFormatter.class);
  }
}
