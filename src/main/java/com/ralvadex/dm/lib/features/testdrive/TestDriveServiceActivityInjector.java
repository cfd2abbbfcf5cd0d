/*
 * Fills TestDriveServiceActivity's fields from a toothpick scope. BaseActivityInjector runs first,
 * so the base-class fields are set before the presenter and screen are looked up. TestDriveModule
 * binds both of those as singletons in scope, so the activity shares them with the other objects
 * resolved from that scope.
 */
package com.ralvadex.dm.lib.features.testdrive;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;
import com.ralvadex.dm.lib.features.testdrive.navigation.TestDriveScreen;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveServiceActivityInjector implements MemberInjector<TestDriveServiceActivity> {
  private MemberInjector moduleInjector = new BaseActivityInjector();

  @Override
  public void inject(TestDriveServiceActivity testdriveserviceactivity, Scope container) {
    this.moduleInjector.inject(testdriveserviceactivity, container);
    testdriveserviceactivity.viewModel = container.getInstance(TestDrivePresenter2.class);
    testdriveserviceactivity.presenter = container.getInstance(TestDriveScreen.class);
  }
}
