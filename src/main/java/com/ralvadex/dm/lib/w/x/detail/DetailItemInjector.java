package com.ralvadex.dm.lib.w.x.detail;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Base fragment injection runs first, then the DetailPresenter is resolved.
 */
public final class DetailItemInjector implements e_2<DetailItem> {

  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(DetailItem detailItem, f_2 container) {
    delegate.a(detailItem, container);

    // A new presenter comes from whatever factory the container uses for DetailPresenter.
    detailItem.presenter = container.a(DetailPresenter.class);
  }
}
