package com.ralvadex.dm.lib.features.countries.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.countries.picker.CountryPickerViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the base activity fields first, then the navigator and the country view model, before
 * onCreate reads them.
 */
public final class SelectCountryActivityMembersInjector implements e_2<SelectCountryActivity> {
  private e_2 parentInjector = new BaseActivityInjector();
  @Override
  public void a(SelectCountryActivity instance, f_2 container) {
    parentInjector.a(instance, container);
    instance.dataSource = container.a(Navigator.class);
    instance.viewModel = container.a(CountryPickerViewModel.class);
  }
}
