package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

// Injects the base fragment's members first, then this fragment's own.
public final class ServicesFragmentInjector implements e_2<ServicesFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(ServicesFragment obj, f_2 container) {
    // The base injector runs first so that inherited fields are set before this fragment's own.
    delegate.a(obj, container);
    // The view model comes from the container rather than being built here, so its factory decides
    // whether instances are new.
    obj.vm = container.a(ServicesViewModel.class);
  }
}
