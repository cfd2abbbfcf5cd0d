/*
 * Sets the five package-private fields of BrandListProvider from the scope. Its get() method reads
 * all of them, so every field must be set before a brand picker is requested. The presenter
 * instance is the scope singleton bound in TestDriveModule.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrandListProviderInjector implements MemberInjector<TestDriveModule.BrandListProvider> {
  @Override
  public void inject(TestDriveModule.BrandListProvider brandlistprovider, Scope container) {
    brandlistprovider.analytics = container.getInstance(Analytics.class);
    brandlistprovider.session = container.getInstance(UserSessionManager.class);
    brandlistprovider.activity = container.getInstance(BaseActivity.class);
    // The same TestDrivePresenter2 the activity holds, so brand selections reach the shared flow
    // state.
    brandlistprovider.viewModel = container.getInstance(TestDrivePresenter2.class);
    brandlistprovider.catalogService = container.getInstance(CatalogRepository.class);
  }
}
