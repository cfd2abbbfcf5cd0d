package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.ReportTrackingViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ConfirmFragmentInjector implements e_2<ConfirmFragment> {
	  private e_2 baseInjector = new BaseFragmentInjector();

	  @Override
	  public void a(ConfirmFragment target, f_2 container) {
	    // Base fields come first, then the tracking presenter.
	    baseInjector.a(target, container);
	    target.presenter = container.a(ReportTrackingViewModel.class);
	  }
	}
