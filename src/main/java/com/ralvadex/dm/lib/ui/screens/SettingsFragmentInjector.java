package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.DateRangeReportsViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class SettingsFragmentInjector implements e_2<SettingsFragment> {
	  private e_2 baseInjector = new BaseFragmentInjector();

	  @Override
	  public void a(SettingsFragment target, f_2 container) {
	    // Base fields come first, then the date range presenter.
	    baseInjector.a(target, container);
	    target.presenter = container.a(DateRangeReportsViewModel.class);
	  }
	}
