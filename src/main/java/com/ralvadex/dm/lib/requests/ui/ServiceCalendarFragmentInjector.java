package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.presenters.TimeSlotsPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.u.units.UnitSettings;

import n.e_2;
import n.f_2;

/**
 * Runs base injection, then sets the three fields that createAdapter and onCreate need; it must
 * run before the fragment is created.
 */
public final class ServiceCalendarFragmentInjector implements e_2<ServiceCalendarFragment> {
  private e_2 injector = new BaseFragmentInjector();

  @Override public void a(ServiceCalendarFragment fragment, f_2 scope) {
    injector.a(fragment, scope);
    fragment.presenter = scope.a(TimeSlotsPresenter.class);
    fragment.valueFormatter = scope.a(ValueFormatter.class);
    fragment.unitSettings = scope.a(UnitSettings.class);
  }
}
