package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

// Injects the base fragment's members first, then this fragment's own.
public final class VehiclesFragmentInjector implements e_2<VehiclesFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(VehiclesFragment obj, f_2 container) {
    // The base injector fills the inherited fields first, so the subclass never sees them unset.
    delegate.a(obj, container);
    // The view model is looked up from the same scope the base fields came from.
    obj.vm = container.a(VehiclesViewModel.class);
  }
}
