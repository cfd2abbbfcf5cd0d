package com.ralvadex.dm.lib.features.testdrive.ui;

import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.presenters.VehiclePickerBase;

import n.e_2;
import n.f_2;

/**
 * Sets base fragment fields first, then the vehicle picker the fragment uses as its presenter.
 */
public final class TestDriveFragmentInjector implements e_2<TestDriveFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(TestDriveFragment testdrivefragment, f_2 container) {
    this.baseInjector.a(testdrivefragment, container);
    testdrivefragment.vehiclePicker = container.a(VehiclePickerBase.class);
  }
}
