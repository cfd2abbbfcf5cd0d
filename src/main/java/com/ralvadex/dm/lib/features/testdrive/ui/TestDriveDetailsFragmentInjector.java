package com.ralvadex.dm.lib.features.testdrive.ui;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import n.e_2;
import n.f_2;

/**
 * Sets base fragment fields first, then the shared state presenter and the two formatters.
 */
public final class TestDriveDetailsFragmentInjector implements e_2<TestDriveDetailsFragment> {
  private e_2 baseInjector = new BaseFragmentInjector();

  @Override
  public void a(TestDriveDetailsFragment testdrivedetailsfragment, f_2 container) {
    this.baseInjector.a(testdrivedetailsfragment, container);
    testdrivedetailsfragment.viewModel = container.a(TestDrivePresenter2.class);
    // The formatters must be set before onViewCreated, where they are passed to the dealer card
    // holder.
    testdrivedetailsfragment.valueFormatter = container.a(ValueFormatter.class);
    testdrivedetailsfragment.dateFormatter = container.a(DateTextFormatter.class);
  }
}
