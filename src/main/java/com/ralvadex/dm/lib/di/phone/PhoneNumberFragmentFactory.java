/*
 * Toothpick factory that creates a PhoneNumberFragment with its no-argument constructor. It then
 * sets the fragment's presenter and base fields through PhoneNumberFragmentMembersInjector.
 */
package com.ralvadex.dm.lib.di.phone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneNumberFragmentFactory implements Factory<PhoneNumberFragment> {

  private MemberInjector<PhoneNumberFragment> membersInjector = new PhoneNumberFragmentMembersInjector();

  @Override public PhoneNumberFragment createInstance(Scope container) {
    getTargetScope(container);
    PhoneNumberFragment instance = new PhoneNumberFragment();
    // The presenter is injected here, before the fragment is returned and before the fragment's
    // view can be created.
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
