/*
 * Injects a SuccessScreen from a Toothpick scope: first the base fragment members via
 * BaseFragmentInjector, then its presenter, resolved as a TitledPresenter.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.TitledPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SuccessScreenInjector implements MemberInjector<SuccessScreen> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(SuccessScreen fragment, Scope scope) {
    injector.inject(fragment, scope);
    fragment.presenter = scope.getInstance(TitledPresenter.class);
  }
}
