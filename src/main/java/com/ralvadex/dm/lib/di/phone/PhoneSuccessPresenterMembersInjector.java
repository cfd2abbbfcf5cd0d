package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

/**
 * Fills a PhoneEntryFragment's fields from the container.
 */
public final class PhoneSuccessPresenterMembersInjector implements e_2<PhoneEntryFragment> {

  private e_2 delegateInjector = new BaseFragmentInjector();

  @Override public void a(PhoneEntryFragment instance, f_2 container) {
    delegateInjector.a(instance, container);
    // The viewModel is a PhonePanelPresenter, assigned after the base fragment members.
    instance.viewModel = container.a(PhonePanelPresenter.class);
  }
}
