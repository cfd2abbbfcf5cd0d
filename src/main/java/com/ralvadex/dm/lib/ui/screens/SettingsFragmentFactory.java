/*
 * Builds SettingsFragment instances for Toothpick. Each createInstance call creates a fresh
 * fragment and injects it via SettingsFragmentInjector in the scope it receives, since
 * getTargetScope returns that scope unchanged. Both annotation checks are false, so nothing is
 * cached.
 */
package com.ralvadex.dm.lib.ui.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragmentFactory implements Factory<SettingsFragment> {
	  private MemberInjector<SettingsFragment> injector = new SettingsFragmentInjector();

	  @Override
	  public SettingsFragment createInstance(Scope container) {
	    container = getTargetScope(container);
	    SettingsFragment component = new SettingsFragment();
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
