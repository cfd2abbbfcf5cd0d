/*
 * Fills a ReportDetailFragment from a Toothpick scope. BaseFragment fields go first through
 * BaseFragmentInjector, then presenter gets the scope's ReportsHistoryViewModel and formatter gets
 * its DateTextFormatter.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.ReportsHistoryViewModel;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReportDetailFragmentInjector implements MemberInjector<ReportDetailFragment> {
	  private MemberInjector baseInjector = new BaseFragmentInjector();

	  @Override
	  public void inject(ReportDetailFragment target, Scope container) {
	    baseInjector.inject(target, container);
	    target.presenter = container.getInstance(ReportsHistoryViewModel.class);
	    target.formatter = container.getInstance(DateTextFormatter.class);
	  }
	}
