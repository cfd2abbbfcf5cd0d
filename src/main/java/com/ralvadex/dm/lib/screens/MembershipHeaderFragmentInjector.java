package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.membership.presenter.VehicleMembershipPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills the vehicle membership presenter of a MembershipHeaderFragment after the base fragment
 * fields.
 */
public final class MembershipHeaderFragmentInjector
 implements e_2<MembershipHeaderFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override public void a(MembershipHeaderFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    instance.presenter = container.a(VehicleMembershipPresenter.class);
  }
}
