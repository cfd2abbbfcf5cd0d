/*
 * Toothpick factory that creates a PhoneEntryFragment with its no-argument constructor. It then
 * fills the fragment's injected fields through PhoneEntryFragmentMembersInjector before handing
 * the fragment out.
 */
package com.ralvadex.dm.lib.di.phone;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneEntryFragmentFactory implements Factory<PhoneEntryFragment> {

  private MemberInjector<PhoneEntryFragment> membersInjector = new PhoneEntryFragmentMembersInjector();

  @Override public PhoneEntryFragment createInstance(Scope container) {
    getTargetScope(container);
    PhoneEntryFragment instance = new PhoneEntryFragment();
    // Injection finishes before the return, so callers never receive a fragment whose viewModel is
    // unset.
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
