package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

import n.e_2;
import n.f_2;

// Injects the base fragment's members first, then this fragment's own.
public final class DashboardFragmentInjector implements e_2<DashboardFragment> {
  private e_2 delegate = new BaseFragmentInjector();

  @Override
  public void a(DashboardFragment obj, f_2 container) {
    // The base injector sets the inherited fields before the five fields of this fragment.
    delegate.a(obj, container);
    obj.component = container.a(ResourceProvider.class);
    // The presenter field takes the DashboardViewModel that PageModule binds, so this fragment
    // needs a scope built from that module.
    obj.presenter = container.a(DashboardViewModel.class);
    // The pressure formatter and time formatter are separate lookups, and each type must be
    // available in the container.
    obj.pressureFormatter = container.a(ValueFormatter.class);
    obj.timeFormatter = container.a(DateTextFormatter.class);
    obj.appConfig = container.a(AppConfig.class);
  }
}
