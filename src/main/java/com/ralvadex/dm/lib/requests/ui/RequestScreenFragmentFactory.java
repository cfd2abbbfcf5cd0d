package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds a new fragment per call and injects its members; a() and c() both report false and d()
 * hands back the container unchanged.
 */
public final class RequestScreenFragmentFactory implements a<RequestScreenFragment> {
  private e_2<RequestScreenFragment> memberInjector =
  	new RequestScreenFragmentInjector();

  @Override
  public RequestScreenFragment b(f_2 container) {
  	container = d(container);
  	RequestScreenFragment instance = new RequestScreenFragment();
  	memberInjector.a(instance, container);
  	return instance;
  }

  @Override
  public boolean a() {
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
