/*
 * Lets Toothpick build a DetailFragment. Each call creates a fresh fragment and fills it through
 * one shared DetailFragmentInjector using the caller's scope. No singleton or scope annotation is
 * reported, so nothing is cached.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailFragmentFactory implements Factory<DetailFragment> {
  private MemberInjector<DetailFragment> memberInjector =
  	new DetailFragmentInjector();

  @Override
  public DetailFragment createInstance(Scope container) {
  	container = getTargetScope(container);
  	DetailFragment instance = new DetailFragment();
  	memberInjector.inject(instance, container);
  	return instance;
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
