/*
 * Creates a DetailItem with its no-arg constructor and passes it to DetailItemInjector, which sets
 * its presenter from the given scope before the item is returned.
 */
package com.ralvadex.dm.lib.w.x.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailItemFactory implements Factory<DetailItem> {

  private MemberInjector<DetailItem> injector = new DetailItemInjector();

  @Override
  public DetailItem createInstance(Scope container) {
    getTargetScope(container);

    DetailItem detailItem = new DetailItem();
    injector.inject(detailItem, container);
    return detailItem;
  }

  /**
   * Each request yields a fresh item; nothing is cached in the scope.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

}
