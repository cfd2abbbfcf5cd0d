package com.ralvadex.dm.lib.consents.ui;

import com.ralvadex.dm.lib.consents.editor.ConsentsEditorViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ConsentsFragmentInjector implements e_2<ConsentsFragment> {
  /**
   * The base injection runs before viewModel is set, so base fields are already present when the
   * view model is assigned.
   */
  private e_2 injector = new BaseFragmentInjector();

  @Override public void a(ConsentsFragment target, f_2 container) {
    injector.a(target, container);
    target.viewModel = container.a(ConsentsEditorViewModel.class);
  }
}
