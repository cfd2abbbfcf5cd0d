package com.ralvadex.dm.lib.ui.screens;

import com.ralvadex.dm.lib.report.dealer.ManualHealthCheckViewModel;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;

import n.e_2;
import n.f_2;

public final class StatusFragmentInjector implements e_2<StatusFragment> {
	  private e_2 baseInjector = new BaseFragmentInjector();

	  @Override
	  public void a(StatusFragment target, f_2 container) {
	    // Base fields come first, then the health check presenter.
	    baseInjector.a(target, container);
	    target.presenter = container.a(ManualHealthCheckViewModel.class);
	  }
	}
