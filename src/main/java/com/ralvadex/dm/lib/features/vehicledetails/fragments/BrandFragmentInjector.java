/*
 * Fills a BrandFragment's injected members. The BaseFragment injector runs first, then presenter
 * is resolved as a BrandViewModel from the same scope.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import com.ralvadex.dm.lib.vehicle.viewmodel.BrandViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandFragmentInjector implements MemberInjector<BrandFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(BrandFragment instance, Scope c) {
    delegate.inject(instance, c);
    instance.presenter = c.getInstance(BrandViewModel.class);
  }
}
