/*
 * Injects a PartsDetailsView: BaseFragmentInjector sets the inherited fragment fields first, then
 * a PartsDetailsPresenter from the scope goes into the field named viewModel.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details2;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PartsDetailsViewInjector implements MemberInjector<PartsDetailsView> {

  private MemberInjector delegate = new BaseFragmentInjector();

  @SuppressWarnings("unchecked")
  @Override public void inject(PartsDetailsView instance, Scope container) {
    delegate.inject(instance, container);


    instance.viewModel = container.getInstance(PartsDetailsPresenter.class);

  }
}
