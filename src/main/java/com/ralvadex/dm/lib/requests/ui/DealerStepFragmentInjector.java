package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.TitledPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs base injection, then sets the SuccessScreen presenter from TitledPresenter.
 */
public final class DealerStepFragmentInjector implements e_2<SuccessScreen> {
  private e_2 injector = new BaseFragmentInjector();

  @Override public void a(SuccessScreen fragment, f_2 scope) {
    injector.a(fragment, scope);
    fragment.presenter = scope.a(TitledPresenter.class);
  }
}
