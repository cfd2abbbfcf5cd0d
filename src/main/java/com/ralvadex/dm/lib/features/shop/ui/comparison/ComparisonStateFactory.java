package com.ralvadex.dm.lib.features.shop.ui.comparison;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Despite the name, returns a ComparisonRouterWizard wrapping the container's Navigator.
 */
public final class ComparisonStateFactory implements a<ComparisonRouterWizard> {
  @Override
  public ComparisonRouterWizard b(f_2 container) {
    d(container);
    Navigator navigator = container.a(Navigator.class);
    // A new wizard is built on every call around the looked-up Navigator.
    return new ComparisonRouterWizard(navigator);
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
