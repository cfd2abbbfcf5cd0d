package com.ralvadex.dm.lib.ui.screens;

import n.a;
import n.e_2;
import n.f_2;

public final class ReportDetailFragmentFactory implements a<ReportDetailFragment> {
	  private e_2<ReportDetailFragment> injector = new ReportDetailFragmentInjector();

	  @Override
	  public ReportDetailFragment b(f_2 container) {
	    // d() returns the container unchanged, so the fragment is injected from the container it
	    // was given.
	    container = d(container);
	    ReportDetailFragment component = new ReportDetailFragment();
	    // Fields are injected right after construction, before the fragment is returned.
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
