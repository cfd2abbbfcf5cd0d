/*
 * Injects a ServiceCalendarFragment from a Toothpick scope: first the base fragment members via
 * BaseFragmentInjector, then the time-slot presenter, value formatter and unit settings that its
 * adapter and handlers need.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.u.units.UnitSettings;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ServiceCalendarFragmentInjector implements MemberInjector<ServiceCalendarFragment> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(ServiceCalendarFragment fragment, Scope scope) {
    // Base members come first; the three fields are then read from the same scope.
    injector.inject(fragment, scope);
    fragment.presenter = scope.getInstance(TimeSlotsPresenter.class);
    fragment.valueFormatter = scope.getInstance(ValueFormatter.class);
    fragment.unitSettings = scope.getInstance(UnitSettings.class);
  }
}
