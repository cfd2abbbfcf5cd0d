/*
 * Fills the injectable fields of ServiceHistoryActivity from a Toothpick scope.
 * BaseActivityInjector handles the base activity's fields first. The module and presenter are then
 * looked up in that same scope and written straight into the activity's package-private fields.
 */
package com.ralvadex.dm.lib.features.servicehistory.presentation.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryModule;
import com.ralvadex.dm.lib.servicehistory3.ServiceHistoryPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceHistoryActivityInjector implements MemberInjector<ServiceHistoryActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(ServiceHistoryActivity instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.module = container.getInstance(ServiceHistoryModule.class);
    instance.presenter = container.getInstance(ServiceHistoryPresenter.class);
  }
}
