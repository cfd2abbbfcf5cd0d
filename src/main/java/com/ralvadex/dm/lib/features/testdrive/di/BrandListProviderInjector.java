package com.ralvadex.dm.lib.features.testdrive.di;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import n.e_2;
import n.f_2;

/**
 * Fills every field that the brand picker built by the provider reads.
 */
public final class BrandListProviderInjector implements e_2<TestDriveModule.BrandListProvider> {
  @Override
  public void a(TestDriveModule.BrandListProvider brandlistprovider, f_2 container) {
    // All five fields are read inside the brand picker, so a missing binding for any of them
    // breaks it once it is used.
    brandlistprovider.analytics = container.a(Analytics.class);
    brandlistprovider.session = container.a(UserSessionManager.class);
    brandlistprovider.activity = container.a(BaseActivity.class);
    brandlistprovider.viewModel = container.a(TestDrivePresenter2.class);
    brandlistprovider.catalogService = container.a(CatalogRepository.class);
  }
}
