package com.ralvadex.dm.lib.consents.editor;

import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

/**
 * Field injection for ConsentsEditorViewModel: supplies the Navigator used to leave the screen.
 */
public final class ConsentsInjector implements e_2<ConsentsEditorViewModel> {

  @Override
  public void a(ConsentsEditorViewModel target, f_2 container) {
    target.router = container.a(Navigator.class);
  }
}
