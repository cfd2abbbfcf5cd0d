package com.ralvadex.dm.lib.ui.screens;

import n.a;
import n.e_2;
import n.f_2;

public final class StatusFragmentFactory implements a<StatusFragment> {
	  private e_2<StatusFragment> injector = new StatusFragmentInjector();

	  @Override
	  public StatusFragment b(f_2 container) {
	    // The container passes through d() unchanged before injection.
	    container = d(container);
	    StatusFragment component = new StatusFragment();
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
