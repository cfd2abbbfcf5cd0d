package com.ralvadex.dm.lib.requests.ui;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Creates a new DetailFragment per call and injects it; the container passes through d()
 * unchanged.
 */
public final class DetailFragmentFactory implements a<DetailFragment> {
  private e_2<DetailFragment> memberInjector =
  	new DetailFragmentInjector();

  @Override
  public DetailFragment b(f_2 container) {
  	container = d(container);
  	DetailFragment instance = new DetailFragment();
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
