/*
 * Builds a RepairInfoFragment with its no-argument constructor and then fills its injected fields
 * from the given scope through the members injector.
 */
package com.ralvadex.dm.lib.features.repair.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RepairInfoFragmentFactory implements Factory<RepairInfoFragment> {
  private MemberInjector<RepairInfoFragment> membersInjector = new RepairInfoFragmentMembersInjector();

  public RepairInfoFragmentFactory() {
  }

  @Override
  public RepairInfoFragment createInstance(Scope container) {
    this.getTargetScope(container);
    RepairInfoFragment component = new RepairInfoFragment();
    // Injection follows construction, so the fragment's constructor cannot rely on injected
    // fields.
    this.membersInjector.inject(component, container);
    return component;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    // Both flags are false, so Toothpick builds a new fragment each time it uses this factory.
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
