/*
 * Fills a VehiclesFragment from a Toothpick scope: BaseFragmentInjector sets the inherited
 * base-fragment members first, then the vm field receives a VehiclesViewModel.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.VehiclesFragment;
import com.ralvadex.dm.lib.dashboardhome.VehiclesViewModel;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Injects the base fragment's members first, then this fragment's own.
public final class VehiclesFragmentInjector implements MemberInjector<VehiclesFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(VehiclesFragment obj, Scope container) {
    delegate.inject(obj, container);
    // Assigned only after the base members are in place.
    obj.vm = container.getInstance(VehiclesViewModel.class);
  }
}
