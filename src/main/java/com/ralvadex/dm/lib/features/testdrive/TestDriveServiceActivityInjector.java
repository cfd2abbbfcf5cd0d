package com.ralvadex.dm.lib.features.testdrive;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveScreen;

import n.e_2;
import n.f_2;

/**
 * Fills the activity's fields from the container after the base activity fields are set.
 */
public final class TestDriveServiceActivityInjector implements e_2<TestDriveServiceActivity> {
  private e_2 moduleInjector = new BaseActivityInjector();

  @Override
  public void a(TestDriveServiceActivity testdriveserviceactivity, f_2 container) {
    // The base injection runs first so inherited fields are ready before the feature fields.
    this.moduleInjector.a(testdriveserviceactivity, container);
    testdriveserviceactivity.viewModel = container.a(TestDrivePresenter2.class);
    testdriveserviceactivity.presenter = container.a(TestDriveScreen.class);
  }
}
