/*
 * Fills TestDriveDetailsFragment from the scope. BaseFragmentInjector runs first, then the shared
 * presenter and both formatters are set. dealerList is not injected; the fragment creates it in
 * onViewCreated using the two formatters set here, so injection must happen before the view is
 * created.
 */
package com.ralvadex.dm.lib.features.testdrive.ui;

import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDrivePresenter2;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class TestDriveDetailsFragmentInjector implements MemberInjector<TestDriveDetailsFragment> {
  private MemberInjector baseInjector = new BaseFragmentInjector();

  @Override
  public void inject(TestDriveDetailsFragment testdrivedetailsfragment, Scope container) {
    this.baseInjector.inject(testdrivedetailsfragment, container);
    testdrivedetailsfragment.viewModel = container.getInstance(TestDrivePresenter2.class);
    testdrivedetailsfragment.valueFormatter = container.getInstance(ValueFormatter.class);
    testdrivedetailsfragment.dateFormatter = container.getInstance(DateTextFormatter.class);
  }
}
