package com.ralvadex.dm.lib.di.services;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills an OtpFragment's fields from the container.
 */
public final class CountryServiceMembersInjector implements e_2<OtpFragment> {

  private e_2 delegateInjector = new BaseFragmentInjector();

  @Override public void a(OtpFragment instance, f_2 container) {
    // Base fragment members go in before the OtpViewModel is assigned.
    delegateInjector.a(instance, container);
    instance.viewModel = container.a(OtpViewModel.class);
  }
}
