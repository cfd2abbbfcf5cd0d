package com.ralvadex.dm.lib.screens.vehicle;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Injects base fragment fields, then the vehicle view model and date formatter.
 */
public final class ProfileItemInjector implements e_2<ProfileItem> {

  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(ProfileItem profileItem, f_2 container) {
    // The shared base injection runs before the screen-specific fields are set.
    delegate.a(profileItem, container);

    profileItem.viewModel = container.a(VehicleViewModel.class);
    profileItem.dateFormatter = container.a(DateTextFormatter.class);
  }
}
