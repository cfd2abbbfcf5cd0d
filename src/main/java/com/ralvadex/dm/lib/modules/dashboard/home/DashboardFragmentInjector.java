/*
 * Fills a DashboardFragment's injected fields from a Toothpick scope. BaseFragmentInjector sets
 * the inherited base-fragment members first, then five dashboard fields are each looked up by type
 * with their own getInstance call.
 */
package com.ralvadex.dm.lib.modules.dashboard.home;

import com.ralvadex.dm.lib.dashboardhome.DashboardFragment;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.dashboard.DashboardViewModel;

import toothpick.MemberInjector;
import toothpick.Scope;

// Injects the base fragment's members first, then this fragment's own.
public final class DashboardFragmentInjector implements MemberInjector<DashboardFragment> {
  private MemberInjector delegate = new BaseFragmentInjector();

  @Override
  public void inject(DashboardFragment obj, Scope container) {
    delegate.inject(obj, container);
    // The field named component receives the ResourceProvider, and pressureFormatter below
    // receives the ValueFormatter; each field gets whatever the requested type resolves to,
    // whatever its name.
    obj.component = container.getInstance(ResourceProvider.class);
    obj.presenter = container.getInstance(DashboardViewModel.class);
    obj.pressureFormatter = container.getInstance(ValueFormatter.class);
    obj.timeFormatter = container.getInstance(DateTextFormatter.class);
    obj.appConfig = container.getInstance(AppConfig.class);
  }
}
