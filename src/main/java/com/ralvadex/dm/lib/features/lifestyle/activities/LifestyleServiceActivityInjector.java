package com.ralvadex.dm.lib.features.lifestyle.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleFragmentFactory;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestylePresenter;

import n.e_2;
import n.f_2;

/**
 * Base activity injection runs first, then the lifestyle-specific fields are set.
 */
public final class LifestyleServiceActivityInjector
    implements e_2<LifestyleServiceActivity> {

  private e_2 delegate = new BaseActivityInjector();

  @Override public void a(LifestyleServiceActivity obj, f_2 container) {
    delegate.a(obj, container);
    // The navigator field is filled with a LifestyleFragmentFactory, and the wizard field with the
    // presenter.
    obj.navigator = container.a(LifestyleFragmentFactory.class);
    obj.wizard = container.a(LifestylePresenter.class);
  }
}
