package com.ralvadex.dm.lib.screens.mainmenu;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates MainMenuFragment and fills its fields through SummaryItemInjector.
 */
public final class SummaryItemFactory implements a<MainMenuFragment> {

  private e_2<MainMenuFragment> injector = new SummaryItemInjector();

  @Override
  public MainMenuFragment b(f_2 container) {
    d(container);

    MainMenuFragment mainMenuFragment = new MainMenuFragment();
    // Injection runs before the fragment is returned, so its fields are set before first use.
    injector.a(mainMenuFragment, container);
    return mainMenuFragment;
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
