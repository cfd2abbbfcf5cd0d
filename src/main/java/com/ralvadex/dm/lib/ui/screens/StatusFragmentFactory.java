/*
 * Builds StatusFragment instances for Toothpick. Each createInstance call makes a new fragment and
 * injects it through StatusFragmentInjector in the scope given, which getTargetScope leaves
 * unchanged. The false annotation flags mean instances are neither reused nor scoped.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatusFragmentFactory implements Factory<StatusFragment> {
	  private MemberInjector<StatusFragment> injector = new StatusFragmentInjector();

	  @Override
	  public StatusFragment createInstance(Scope container) {
	    container = getTargetScope(container);
	    StatusFragment component = new StatusFragment();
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
