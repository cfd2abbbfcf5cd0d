/*
 * Sets the four fields of TestDriveActionProvider from the scope. get() uses analytics and the
 * presenter inside the returned TitledPresenter, and passes activity and session to its
 * constructor, so all four must be set before the first get() call.
 */
package com.ralvadex.dm.lib.features.testdrive.di;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveActionProviderInjector implements MemberInjector<TestDriveModule.TestDriveActionProvider> {
  @Override
  public void inject(TestDriveModule.TestDriveActionProvider testdriveactionprovider, Scope container) {
    testdriveactionprovider.analytics = container.getInstance(Analytics.class);
    testdriveactionprovider.activity = container.getInstance(BaseActivity.class);
    testdriveactionprovider.viewModel = container.getInstance(TestDrivePresenter2.class);
    testdriveactionprovider.session = container.getInstance(UserSessionManager.class);
  }
}
