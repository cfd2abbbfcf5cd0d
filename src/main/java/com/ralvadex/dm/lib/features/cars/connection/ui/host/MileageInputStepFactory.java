/*
 * Creates a MileageInputStep with its no-argument constructor, then has
 * MileageInputStepMembersInjector populate its fields from the same Toothpick scope before handing
 * it back.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.host;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class MileageInputStepFactory implements Factory<MileageInputStep> {
  private MemberInjector<MileageInputStep> membersInjector =
          new MileageInputStepMembersInjector();

  @Override
  public MileageInputStep createInstance(Scope container) {
    getTargetScope(container);
    MileageInputStep instance = new MileageInputStep();
    // Only after this call are viewModel and valueFormatter set on the new instance.
    membersInjector.inject(instance, container);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
