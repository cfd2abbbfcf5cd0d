/*
 * Builds a RepairDetailsFragment with its no-argument constructor and then fills its injected
 * fields from the given Toothpick scope through the members injector.
 */
package com.ralvadex.dm.lib.features.repair.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RepairDetailsFragmentFactory implements Factory<RepairDetailsFragment> {
  private MemberInjector<RepairDetailsFragment> membersInjector = new RepairDetailsFragmentMembersInjector();

  public RepairDetailsFragmentFactory() {
  }

  @Override
  public RepairDetailsFragment createInstance(Scope container) {
    this.getTargetScope(container);
    RepairDetailsFragment component = new RepairDetailsFragment();
    // Field injection happens after construction, so the fragment's constructor cannot use
    // injected values.
    this.membersInjector.inject(component, container);
    return component;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick creates a new fragment for each request.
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
