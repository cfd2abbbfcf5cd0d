/*
 * Sets the view model's router from the scope's Navigator; ConsentsViewModelProvider runs it right
 * after construction.
 */
package com.ralvadex.dm.lib.consents.editor;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConsentsInjector implements MemberInjector<ConsentsEditorViewModel> {

  @Override
  public void inject(ConsentsEditorViewModel target, Scope container) {
    target.router = container.getInstance(Navigator.class);
  }
}
