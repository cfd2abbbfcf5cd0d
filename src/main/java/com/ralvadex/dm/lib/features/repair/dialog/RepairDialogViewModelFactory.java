package com.ralvadex.dm.lib.features.repair.dialog;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds the router implementation around the app navigator.
 */
public final class RepairDialogViewModelFactory implements a<RepairRouterImpl> {
  public RepairDialogViewModelFactory() {
  }

  @Override
  public RepairRouterImpl b(f_2 container) {
    this.d(container);
    Navigator navigator = container.a(Navigator.class);
    return new RepairRouterImpl(navigator);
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
