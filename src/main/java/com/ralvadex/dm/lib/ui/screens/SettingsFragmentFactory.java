package com.ralvadex.dm.lib.ui.screens;

import n.a;
import n.e_2;
import n.f_2;

public final class SettingsFragmentFactory implements a<SettingsFragment> {
	  private e_2<SettingsFragment> injector = new SettingsFragmentInjector();

	  @Override
	  public SettingsFragment b(f_2 container) {
	    // The container passes through d() unchanged before injection.
	    container = d(container);
	    SettingsFragment component = new SettingsFragment();
	    injector.a(component, container);
	    return component;
	  }

	  @Override
	  public boolean a() {
	    // Both flags are constant false for this factory.
	    return false;
	  }

	  @Override
	  public boolean c() {
	    return false;
	  }

	  @Override
	  public f_2 d(f_2 container) {
	    return container;
	  }
	}
