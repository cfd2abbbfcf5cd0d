/*
 * Fills a StatusFragment from a Toothpick scope. The BaseFragment fields are injected first
 * through BaseFragmentInjector, then presenter is set from the scope's ManualHealthCheckViewModel
 * binding.
 */
package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.ManualHealthCheckViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StatusFragmentInjector implements MemberInjector<StatusFragment> {
	  private MemberInjector baseInjector = new BaseFragmentInjector();

	  @Override
	  public void inject(StatusFragment target, Scope container) {
	    baseInjector.inject(target, container);
	    target.presenter = container.getInstance(ManualHealthCheckViewModel.class);
	  }
	}
