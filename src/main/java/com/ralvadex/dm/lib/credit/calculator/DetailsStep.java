/*
 * Amount-and-duration entry step; run enables submitting and cancel clears the entered values.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;

/**
 * Screen for entering credit selection
 */
class DetailsStep extends BaseRequestPresenter<SearchFilter, CreditSelection>.Step {
	DetailsStep(CreditCalculatorPresenter presenter, String newState) {
		presenter.super(newState);
		this.presenter = presenter;
	}

	@Override
	public void run() {
		super.run();

		presenter.setSubmitEnabled(true);
	}

	@Override
	public void cancel() {
		super.cancel();

		// Both are reset so the next visit starts blank; with months null, updateFromState sets
		// hasVehicle false for the next published record.
		presenter.record.setAmount(null);
		presenter.record.setMonths(null);
	}

	private final CreditCalculatorPresenter presenter;
}
