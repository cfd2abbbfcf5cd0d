/*
 * Injects an OnboardingFragment: base fields via BaseFragmentInjector first, then viewModel as an
 * OnboardingViewModel taken from the scope.
 */
package com.ralvadex.dm.lib.di.presenters;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OnboardingFragmentMembersInjector implements MemberInjector<OnboardingFragment> {

  private MemberInjector delegateInjector = new BaseFragmentInjector();

  @Override public void inject(OnboardingFragment instance, Scope container) {
    delegateInjector.inject(instance, container);
    instance.viewModel = container.getInstance(OnboardingViewModel.class);
  }
}
