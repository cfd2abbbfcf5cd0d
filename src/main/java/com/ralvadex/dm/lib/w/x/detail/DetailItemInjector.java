/*
 * Injects a DetailItem by running the base fragment injector for inherited fields, then resolving
 * its presenter field as a DetailPresenter from the same scope.
 */
package com.ralvadex.dm.lib.w.x.detail;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailItemInjector implements MemberInjector<DetailItem> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(DetailItem detailItem, Scope container) {
    delegate.inject(detailItem, container);

    detailItem.presenter = container.getInstance(DetailPresenter.class);
  }
}
