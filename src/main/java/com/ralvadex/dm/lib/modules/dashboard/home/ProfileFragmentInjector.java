/*
 * Fills a ProfileFragment from a Toothpick scope: BaseFragmentInjector sets the inherited
 * base-fragment members first, then the vm field receives a ProfilePresenter.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.ProfileFragment;
import com.ralvadex.dm.lib.dashboardhome.ProfilePresenter;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

// Injects the base fragment's members first, then this fragment's own.
public final class ProfileFragmentInjector implements MemberInjector<ProfileFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(ProfileFragment obj, Scope container) {
    delegate.inject(obj, container);
    // Assigned only after the base members are in place.
    obj.vm = container.getInstance(ProfilePresenter.class);
  }
}
