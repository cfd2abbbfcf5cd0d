/*
 * Fills a SelectCountryActivity's injected fields from a Toothpick scope: first the inherited
 * BaseActivity fields through BaseActivityInjector, then its Navigator and CountryPickerViewModel.
 */
package com.ralvadex.dm.lib.features.countries.activities;

import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.countries.picker.CountryPickerViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelectCountryActivityMembersInjector implements MemberInjector<SelectCountryActivity> {
  private MemberInjector parentInjector = new BaseActivityInjector();
  @Override
  public void inject(SelectCountryActivity instance, Scope container) {
    // The parent injector runs first, so the inherited fields are filled before this class's own.
    parentInjector.inject(instance, container);
    instance.dataSource = container.getInstance(Navigator.class);
    instance.viewModel = container.getInstance(CountryPickerViewModel.class);
  }
}
