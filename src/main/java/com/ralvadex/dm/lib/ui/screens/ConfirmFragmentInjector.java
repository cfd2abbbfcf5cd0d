/*
 * Fills a ConfirmFragment from a Toothpick scope. The BaseFragment fields are filled first through
 * BaseFragmentInjector, then presenter is set from the scope's ReportTrackingViewModel binding.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.ReportTrackingViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConfirmFragmentInjector implements MemberInjector<ConfirmFragment> {
	  private MemberInjector baseInjector = new BaseFragmentInjector();

	  @Override
	  public void inject(ConfirmFragment target, Scope container) {
	    baseInjector.inject(target, container);
	    target.presenter = container.getInstance(ReportTrackingViewModel.class);
	  }
	}
