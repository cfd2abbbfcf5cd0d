package com.ralvadex.dm.lib.di.presenters;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds an OnboardingFragment through the container; a() and c() both report false, and d() hands
 * the container back unchanged.
 */
public final class PresenterFactory implements a<OnboardingFragment> {

  private e_2<OnboardingFragment> membersInjector = new PresenterMembersInjector();

  @Override public OnboardingFragment b(f_2 container) {
    // The result of d() is discarded; it is the identity here, so the same container is used
    // below.
    d(container);
    OnboardingFragment instance = new OnboardingFragment();
    // Members are injected after construction, so the fragment's fields are unset until this call
    // returns.
    membersInjector.a(instance, container);
    return instance;
  }

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
