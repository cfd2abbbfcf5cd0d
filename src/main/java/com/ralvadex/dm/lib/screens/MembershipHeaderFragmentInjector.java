/*
 * Populates a MembershipHeaderFragment from a Toothpick scope: the base fragment injector runs
 * first, then the presenter field is set, which is package-private so this class in the same
 * package can assign it.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.membership.presenter.VehicleMembershipPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MembershipHeaderFragmentInjector
 implements MemberInjector<MembershipHeaderFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(MembershipHeaderFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(VehicleMembershipPresenter.class);
  }
}
