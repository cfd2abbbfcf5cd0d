package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.ReportsHistoryViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class ReportDetailFragmentInjector implements e_2<ReportDetailFragment> {
	  private e_2 baseInjector = new BaseFragmentInjector();

	  @Override
	  public void a(ReportDetailFragment target, f_2 container) {
	    // Base fields are injected first, then this screen's presenter and formatter.
	    baseInjector.a(target, container);
	    target.presenter = container.a(ReportsHistoryViewModel.class);
	    target.formatter = container.a(DateTextFormatter.class);
	  }
	}
