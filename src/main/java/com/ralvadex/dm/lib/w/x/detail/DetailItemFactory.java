package com.ralvadex.dm.lib.w.x.detail;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates DetailItem and injects its presenter before returning it.
 */
public final class DetailItemFactory implements a<DetailItem> {

  private e_2<DetailItem> injector = new DetailItemInjector();

  @Override
  public DetailItem b(f_2 container) {
    d(container);

    DetailItem detailItem = new DetailItem();
    // The presenter is set before the caller receives the item.
    injector.a(detailItem, container);
    return detailItem;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }

}
