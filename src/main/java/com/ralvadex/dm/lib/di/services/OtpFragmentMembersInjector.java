/*
 * Injects an OtpFragment: base fields via BaseFragmentInjector first, then viewModel as an
 * OtpViewModel taken from the scope.
 */
package com.ralvadex.dm.lib.di.services;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OtpFragmentMembersInjector implements MemberInjector<OtpFragment> {

  private MemberInjector delegateInjector = new BaseFragmentInjector();

  @Override public void inject(OtpFragment instance, Scope container) {
    delegateInjector.inject(instance, container);
    instance.viewModel = container.getInstance(OtpViewModel.class);
  }
}
