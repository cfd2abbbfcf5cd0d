/*
 * Fills TestDriveFragment from the scope. Base fields are set first, then vehiclePicker, which
 * createPresenter returns as the fragment's presenter.
 */
package com.ralvadex.dm.lib.features.testdrive.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveFragmentInjector implements MemberInjector<TestDriveFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(TestDriveFragment testdrivefragment, Scope container) {
    this.baseInjector.inject(testdrivefragment, container);
    testdrivefragment.vehiclePicker = container.getInstance(VehiclePickerBase.class);
  }
}
