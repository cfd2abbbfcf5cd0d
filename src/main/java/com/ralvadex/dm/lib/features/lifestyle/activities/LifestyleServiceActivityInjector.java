/*
 * Injects a LifestyleServiceActivity. The base activity injector runs first, and then two fields
 * are filled from the given scope: navigator receives a LifestyleFragmentFactory and wizard
 * receives a LifestylePresenter.
 */
package com.ralvadex.dm.lib.features.lifestyle.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleFragmentFactory;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestylePresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LifestyleServiceActivityInjector
    implements MemberInjector<LifestyleServiceActivity> {

  private MemberInjector delegate = new BaseActivityInjector();

  @Override public void inject(LifestyleServiceActivity obj, Scope container) {
    delegate.inject(obj, container);
    // Both lookups use the same scope that the base injector used, so the scope must be able to
    // supply these two types as well.
    obj.navigator = container.getInstance(LifestyleFragmentFactory.class);
    obj.wizard = container.getInstance(LifestylePresenter.class);
  }
}
