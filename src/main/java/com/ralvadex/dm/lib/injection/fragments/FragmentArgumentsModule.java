/*
 * Binds a fragment and its arguments Bundle into a Toothpick module, so objects in the fragment's
 * scope can receive either one.
 */
package com.ralvadex.dm.lib.injection.fragments;

import android.os.Bundle;

public class FragmentArgumentsModule extends toothpick.config.Module {
  public FragmentArgumentsModule(com.ralvadex.dm.lib.ui.fragments.BaseFragment fragment) {
    bind(com.ralvadex.dm.lib.ui.fragments.BaseFragment.class).toInstance(fragment);
    android.os.Bundle arguments = fragment.getArguments();
    // A fragment without arguments gets an empty Bundle, so the Bundle binding always resolves and
    // never yields null.
    if (arguments == null) {
      arguments = new Bundle();
    }
    bind(android.os.Bundle.class).toInstance(arguments);
  }
}
