package com.ralvadex.dm.lib.screens.mainmenu;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then sets the view model.
 */
public final class SummaryItemInjector implements e_2<MainMenuFragment> {

  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(MainMenuFragment mainMenuFragment, f_2 container) {
    // Base fields are injected before the fragment-specific view model.
    delegate.a(mainMenuFragment, container);

    mainMenuFragment.viewModel = container.a(MainMenuViewModel.class);
  }
}
