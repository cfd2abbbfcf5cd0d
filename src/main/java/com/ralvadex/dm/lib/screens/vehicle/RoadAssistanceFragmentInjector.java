/*
 * Fills a RoadAssistanceFragment: base fragment fields first through the shared base injector,
 * then viewModel and dateFormatter, both resolved from the same scope.
 */
package com.ralvadex.dm.lib.screens.vehicle;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RoadAssistanceFragmentInjector implements MemberInjector<RoadAssistanceFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(RoadAssistanceFragment profileItem, Scope container) {
    delegate.inject(profileItem, container);

    // Resolved by type, so whatever the scope binds for VehicleViewModel is what lands here.
    profileItem.viewModel = container.getInstance(VehicleViewModel.class);
    profileItem.dateFormatter = container.getInstance(DateTextFormatter.class);
  }
}
