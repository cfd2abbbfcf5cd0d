package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipViewModel;

import n.e_2;
import n.f_2;

/**
 * Fills the injected presenter of an ActionFragment after the base fragment fields.
 */
public final class ActionFragmentInjector implements e_2<ActionFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override public void a(ActionFragment instance, f_2 container) {
    baseInjector.a(instance, container);
    instance.presenter = container.a(MembershipViewModel.class);
  }
}
