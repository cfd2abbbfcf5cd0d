/*
 * Toothpick factory that creates an OtpFragment with its no-argument constructor. It then fills
 * the fragment's fields through OtpFragmentMembersInjector.
 */
package com.ralvadex.dm.lib.di.services;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OtpFragmentFactory implements Factory<OtpFragment> {

  private MemberInjector<OtpFragment> membersInjector = new OtpFragmentMembersInjector();

  @Override public OtpFragment createInstance(Scope container) {
    getTargetScope(container);
    OtpFragment instance = new OtpFragment();
    // The viewModel and base fields are set before the fragment is returned.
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
