/*
 * Fills an ActionFragment's dependencies from a Toothpick scope: it runs the base fragment
 * injector first, then sets the membership presenter, which the fragment needs before
 * onViewCreated.
 */
package com.ralvadex.dm.lib.screens;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.features.membership.presenter.MembershipViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ActionFragmentInjector implements MemberInjector<ActionFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override public void inject(ActionFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(MembershipViewModel.class);
  }
}
