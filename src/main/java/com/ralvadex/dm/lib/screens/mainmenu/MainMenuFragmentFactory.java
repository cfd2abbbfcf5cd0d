/*
 * Builds a MainMenuFragment for Toothpick and passes it through the member injector before
 * returning it, so its injected fields are already filled from the given scope.
 */
package com.ralvadex.dm.lib.screens.mainmenu;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates MainMenuFragment and fills its fields through MainMenuFragmentInjector.
 */
public final class MainMenuFragmentFactory implements Factory<MainMenuFragment> {

  private MemberInjector<MainMenuFragment> injector = new MainMenuFragmentInjector();

  @Override
  public MainMenuFragment createInstance(Scope container) {
    // The result is unused; getTargetScope returns the container unchanged, so injection works on
    // it directly.
    getTargetScope(container);

    MainMenuFragment mainMenuFragment = new MainMenuFragment();
    injector.inject(mainMenuFragment, container);
    return mainMenuFragment;
  }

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
