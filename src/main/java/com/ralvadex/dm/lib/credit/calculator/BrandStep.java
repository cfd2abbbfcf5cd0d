/*
 * Brand-picking step of the credit flow, working on the calculator presenter's record.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;

/**
 * Car brand selection
 */
class BrandStep extends BaseRequestPresenter<SearchFilter, CreditSelection>.Step {
	BrandStep(CreditCalculatorPresenter presenter, String newState) {
		presenter.super(newState);
		this.presenter = presenter;
	}

	@Override
	public boolean canRun() {
		// True only when the initial state has no text and no brand is set yet, so a brand
		// preselected by BrandListCombiner makes this false.
		return presenter.initState.getText() == null &&
				presenter.record.getBrand() == null;
	}

	@Override
	public void cancel() {
		presenter.record.setBrand(null);
	}

	private final CreditCalculatorPresenter presenter;
}
