/*
 * Result step of the credit flow; run keeps the default behaviour and then enables submitting,
 * which submitCreditRequest disables again until a failure.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;

/**
 * Credit calculation result view
 */
class ResultStep extends BaseRequestPresenter<SearchFilter, CreditSelection>.Step {
	ResultStep(CreditCalculatorPresenter presenter, String newState) {
		presenter.super(newState);
		this.presenter = presenter;
	}

	@Override
	public void run() {
		super.run();

		presenter.setSubmitEnabled(true);
	}

	private final CreditCalculatorPresenter presenter;
}
