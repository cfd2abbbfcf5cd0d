/*
 * Fills a MainMenuFragment's fields: the base fragment injector handles inherited fields first,
 * then vm is taken from the same scope as a MainMenuViewModel.
 */
package com.ralvadex.dm.lib.screens.mainmenu;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainMenuFragmentInjector implements MemberInjector<MainMenuFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(MainMenuFragment mainMenuFragment, Scope container) {
    delegate.inject(mainMenuFragment, container);

    mainMenuFragment.vm = container.getInstance(MainMenuViewModel.class);
  }
}
