package com.ralvadex.dm.lib.di.presenters;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills an OnboardingFragment's fields from the container.
 */
public final class PresenterMembersInjector implements e_2<OnboardingFragment> {

  private e_2 delegateInjector = new BaseFragmentInjector();

  @Override public void a(OnboardingFragment instance, f_2 container) {
    // Base fragment fields are injected first, then the view model.
    delegateInjector.a(instance, container);
    instance.viewModel = container.a(OnboardingViewModel.class);
  }
}
