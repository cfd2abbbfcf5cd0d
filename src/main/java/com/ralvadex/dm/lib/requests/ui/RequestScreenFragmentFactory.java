/*
 * Lets Toothpick build a RequestScreenFragment. Each call creates a fresh fragment and fills it
 * from the caller's scope through one shared RequestScreenFragmentInjector. Both annotation checks
 * return false, so every request gets a new instance.
 */
package com.ralvadex.dm.lib.requests.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RequestScreenFragmentFactory implements Factory<RequestScreenFragment> {
  private MemberInjector<RequestScreenFragment> memberInjector =
  	new RequestScreenFragmentInjector();

  @Override
  public RequestScreenFragment createInstance(Scope container) {
  	container = getTargetScope(container);
  	RequestScreenFragment instance = new RequestScreenFragment();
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
