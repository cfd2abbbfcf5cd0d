package com.ralvadex.dm.lib.features.testdrive.di;

import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import n.e_2;
import n.f_2;

/**
 * Fills the fields the action presenter takes in its constructor and uses in its overrides.
 */
public final class TestDriveActionProviderInjector implements e_2<TestDriveModule.TestDriveActionProvider> {
  @Override
  public void a(TestDriveModule.TestDriveActionProvider testdriveactionprovider, f_2 container) {
    testdriveactionprovider.analytics = container.a(Analytics.class);
    testdriveactionprovider.activity = container.a(BaseActivity.class);
    // This must be the same state presenter the activity uses so trackStop acts on the current
    // flow.
    testdriveactionprovider.viewModel = container.a(TestDrivePresenter2.class);
    testdriveactionprovider.session = container.a(UserSessionManager.class);
  }
}
