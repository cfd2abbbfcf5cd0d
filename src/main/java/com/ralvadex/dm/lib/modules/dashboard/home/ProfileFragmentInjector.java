package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

// Injects the base fragment's members first, then this fragment's own.
public final class ProfileFragmentInjector implements e_2<ProfileFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(ProfileFragment obj, f_2 container) {
    // The base injector runs first; only then is the presenter assigned to the fragment's vm
    // field.
    delegate.a(obj, container);
    obj.vm = container.a(ProfilePresenter.class);
  }
}
