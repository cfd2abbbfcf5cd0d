/*
 * Fills a ConsentsFragment's fields from a Toothpick scope, first running the BaseFragment
 * injector for inherited fields, then setting the view model and the Boolean bound under the name
 * fromCarConnection.
 */
package com.ralvadex.dm.lib.ownership.view;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ownership.viewmodel.ConsentsViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConsentsFragmentInjector
    implements MemberInjector<ConsentsFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(ConsentsFragment instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.viewModel = container.getInstance(ConsentsViewModel.class);
    // ConsentsViewModelFactory reads the same name, so the fragment and its view model see the
    // same flag from one scope.
    instance.fromCarConnection = container.getInstance(Boolean.class, "fromCarConnection");
  }
}
