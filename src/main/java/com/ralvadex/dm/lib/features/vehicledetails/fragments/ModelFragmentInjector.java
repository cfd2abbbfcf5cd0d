/*
 * Injects a ModelFragment. The BaseFragment injector runs first, then presenter is resolved as a
 * ModelViewModel from the same scope.
 */
package com.ralvadex.dm.lib.features.vehicledetails.fragments;

import com.ralvadex.dm.lib.vehicle.viewmodel.ModelViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ModelFragmentInjector implements MemberInjector<ModelFragment> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @Override public void inject(ModelFragment instance, Scope c) {
    delegate.inject(instance, c);
    instance.presenter = c.getInstance(ModelViewModel.class);
  }
}
