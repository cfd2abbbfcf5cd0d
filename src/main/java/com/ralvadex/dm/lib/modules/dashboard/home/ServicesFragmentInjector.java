/*
 * Fills a ServicesFragment from a Toothpick scope: BaseFragmentInjector sets the inherited
 * base-fragment members first, then the vm field receives a ServicesViewModel.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.ServicesFragment;
import com.ralvadex.dm.lib.dashboardhome.ServicesViewModel;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Injects the base fragment's members first, then this fragment's own.
public final class ServicesFragmentInjector implements MemberInjector<ServicesFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(ServicesFragment obj, Scope container) {
    delegate.inject(obj, container);
    // Assigned only after the base members are in place.
    obj.vm = container.getInstance(ServicesViewModel.class);
  }
}
