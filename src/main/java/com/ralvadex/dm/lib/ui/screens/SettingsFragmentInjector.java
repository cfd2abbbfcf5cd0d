/*
 * Fills a SettingsFragment from a Toothpick scope. The BaseFragment fields come first through
 * BaseFragmentInjector, then presenter is set from the scope's DateRangeReportsViewModel binding.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.DateRangeReportsViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragmentInjector implements MemberInjector<SettingsFragment> {
	  private MemberInjector baseInjector = new BaseFragmentInjector();

	  @Override
	  public void inject(SettingsFragment target, Scope container) {
	    baseInjector.inject(target, container);
	    target.presenter = container.getInstance(DateRangeReportsViewModel.class);
	  }
	}
