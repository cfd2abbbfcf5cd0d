/*
 * Builds ConfirmFragment instances for Toothpick. Each createInstance call makes a new fragment
 * and fills its fields through ConfirmFragmentInjector, using the scope passed in, because
 * getTargetScope returns it unchanged. Both annotation checks return false, so instances are
 * neither reused nor bound to a scope.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConfirmFragmentFactory implements Factory<ConfirmFragment> {
	  private MemberInjector<ConfirmFragment> injector = new ConfirmFragmentInjector();

	  @Override
	  public ConfirmFragment createInstance(Scope container) {
	    container = getTargetScope(container);
	    ConfirmFragment component = new ConfirmFragment();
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
