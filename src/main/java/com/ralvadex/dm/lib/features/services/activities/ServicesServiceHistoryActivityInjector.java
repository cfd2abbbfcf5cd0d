/*
 * Fills the services ServiceHistoryActivity from a Toothpick scope. BaseActivityInjector handles
 * the base fields first, then the RequestListPresenter is looked up in that same scope and
 * assigned directly.
 */
package com.ralvadex.dm.lib.features.services.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.presenters.RequestListPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServicesServiceHistoryActivityInjector implements MemberInjector<ServiceHistoryActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(ServiceHistoryActivity instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.presenter = container.getInstance(RequestListPresenter.class);
  }
}
