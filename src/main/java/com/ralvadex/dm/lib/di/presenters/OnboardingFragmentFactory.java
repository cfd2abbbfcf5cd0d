/*
 * Toothpick factory that creates an OnboardingFragment with its no-argument constructor. It then
 * fills the fragment's fields through OnboardingFragmentMembersInjector.
 */
package com.ralvadex.dm.lib.di.presenters;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnboardingFragmentFactory implements Factory<OnboardingFragment> {

  private MemberInjector<OnboardingFragment> membersInjector = new OnboardingFragmentMembersInjector();

  @Override public OnboardingFragment createInstance(Scope container) {
    getTargetScope(container);
    OnboardingFragment instance = new OnboardingFragment();
    // The viewModel and base fields are set here, before the caller gets the fragment.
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
