/*
 * Injects a PhoneEntryFragment: BaseFragmentInjector fills the base fragment fields first, then
 * viewModel is set to a PhonePanelPresenter taken from the scope.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PhoneEntryFragmentMembersInjector implements MemberInjector<PhoneEntryFragment> {

  private MemberInjector delegateInjector = new BaseFragmentInjector();

  @Override public void inject(PhoneEntryFragment instance, Scope container) {
    delegateInjector.inject(instance, container);
    instance.viewModel = container.getInstance(PhonePanelPresenter.class);
  }
}
