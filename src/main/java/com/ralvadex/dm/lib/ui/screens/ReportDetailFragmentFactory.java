/*
 * Builds ReportDetailFragment instances for Toothpick. Each call makes a new fragment and injects
 * it through ReportDetailFragmentInjector in the given scope, which getTargetScope passes back
 * unchanged. The false annotation flags mean no instance is cached or scoped.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportDetailFragmentFactory implements Factory<ReportDetailFragment> {
	  private MemberInjector<ReportDetailFragment> injector = new ReportDetailFragmentInjector();

	  @Override
	  public ReportDetailFragment createInstance(Scope container) {
	    container = getTargetScope(container);
	    ReportDetailFragment component = new ReportDetailFragment();
	    injector.inject(component, container);
	    return component;
	  }

	  @Override
	  public boolean hasProvidesSingletonInScopeAnnotation() {
	    return false;
	  }

	  @Override
	  public boolean hasScopeAnnotation() {
	    return false;
	  }

	  @Override
	  public Scope getTargetScope(Scope container) {
	    return container;
	  }
	}
