/*
 * Creates a RoadAssistanceFragment and runs RoadAssistanceFragmentInjector on it against the given
 * scope, so the returned fragment arrives with its view model and date formatter fields already
 * set.
 */
package com.ralvadex.dm.lib.screens.vehicle;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RoadAssistanceFragmentFactory implements Factory<RoadAssistanceFragment> {

  private MemberInjector<RoadAssistanceFragment> injector = new RoadAssistanceFragmentInjector();

  @Override
  public RoadAssistanceFragment createInstance(Scope container) {
    getTargetScope(container);

    RoadAssistanceFragment profileItem = new RoadAssistanceFragment();
    injector.inject(profileItem, container);
    return profileItem;
  }

  /**
   * Not cached, so each call makes a new fragment.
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
