/*
 * Builds a RepairRouterImpl around the Navigator that the requesting Toothpick scope supplies.
 */
package com.ralvadex.dm.lib.features.repair.dialog;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class RepairRouterImplFactory implements Factory<RepairRouterImpl> {
  public RepairRouterImplFactory() {
  }

  @Override
  public RepairRouterImpl createInstance(Scope container) {
    // getTargetScope returns the container unchanged, so the Navigator is resolved from the
    // caller's scope.
    this.getTargetScope(container);
    Navigator navigator = container.getInstance(Navigator.class);
    return new RepairRouterImpl(navigator);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Unscoped, so each use of this factory yields a new router.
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
