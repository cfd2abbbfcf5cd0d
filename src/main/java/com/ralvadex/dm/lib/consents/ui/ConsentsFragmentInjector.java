/*
 * Injects a ConsentsFragment by first running the base fragment injector on it and then setting
 * its viewModel from the same scope.
 */
package com.ralvadex.dm.lib.consents.ui;

import com.ralvadex.dm.lib.consents.editor.ConsentsEditorViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConsentsFragmentInjector implements MemberInjector<ConsentsFragment> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(ConsentsFragment target, Scope container) {
    injector.inject(target, container);
    target.viewModel = container.getInstance(ConsentsEditorViewModel.class);
  }
}
