/*
 * Toothpick factory that creates a PhoneSuccessFragment with its no-argument constructor. It then
 * fills the fragment's fields through PhoneSuccessFragmentMembersInjector.
 */
package com.ralvadex.dm.lib.di.phone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneSuccessFragmentFactory implements Factory<PhoneSuccessFragment> {

  private MemberInjector<PhoneSuccessFragment> membersInjector = new PhoneSuccessFragmentMembersInjector();

  @Override public PhoneSuccessFragment createInstance(Scope container) {
    getTargetScope(container);
    PhoneSuccessFragment instance = new PhoneSuccessFragment();
    // Injection completes before the instance is returned, so the Navigator field is already set.
    membersInjector.inject(instance, container);
    return instance;
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
