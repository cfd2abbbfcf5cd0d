package com.ralvadex.dm.lib.servicehistory3;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Builds a ServiceHistoryPresenter using the Navigator resolved from the container passed in.
 */
public final class ServiceHistoryPresenterProvider implements a<ServiceHistoryPresenter> {
  @Override
  public ServiceHistoryPresenter b(f_2 c) {
    d(c);
    Navigator navigator = c.a(Navigator.class);

    return new ServiceHistoryPresenter(navigator);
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
  public f_2 d(f_2 parentContainer) {
    return parentContainer;
  }
}
