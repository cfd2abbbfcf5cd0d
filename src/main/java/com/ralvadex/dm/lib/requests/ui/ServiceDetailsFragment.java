/*
 * Toolbar fragment whose presenter is an injected EmployeeListPresenter, handed to ToolbarFragment
 * through createPresenter.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.presenters.EmployeeListPresenter;
import com.ralvadex.dm.lib.ui.fragments.ToolbarFragment;
import com.ralvadex.dm.lib.rx.callbacks.NavigableViewModel;

public class ServiceDetailsFragment extends ToolbarFragment {
  EmployeeListPresenter presenter;

  @Override protected NavigableViewModel createPresenter() {
    return presenter;
  }
}
