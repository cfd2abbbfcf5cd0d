/*
 * Fills the injectable fields of SelectDealerSearchActivity from a Toothpick scope.
 * BaseActivityInjector handles the base activity's fields first. The ValueFormatter and
 * DealerSearchPresenter are then looked up in that same scope and assigned directly.
 */
package com.ralvadex.dm.lib.features.services.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.presenters.DealerSearchPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SelectDealerSearchActivityInjector implements MemberInjector<SelectDealerSearchActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(SelectDealerSearchActivity instance, Scope container) {
    baseInjector.inject(instance, container);
    instance.formatter = container.getInstance(ValueFormatter.class);
    instance.presenter = container.getInstance(DealerSearchPresenter.class);
  }
}
