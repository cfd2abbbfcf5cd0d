/*
 * Vehicle-list step of the credit flow, working on the calculator presenter's record.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;

/**
 * Step for displaying a list of cars to select for the credit.
 */
class CarsStep extends BaseRequestPresenter<SearchFilter, CreditSelection>.Step {
	CarsStep(CreditCalculatorPresenter presenter, String newState) {
		presenter.super(newState);
		this.presenter = presenter;
	}

	@Override
	public boolean canRun() {
		// Unlike BrandStep, a preselected brand does not make this false.
		return presenter.initState.getText() == null;
	}

	@Override
	public void cancel() {
		// Clears the brand as well as the vehicle, so BrandStep.canRun can be true again on the
		// way back.
		presenter.record.setVehicle(null);
		presenter.record.setBrand(null);
	}

	private final CreditCalculatorPresenter presenter;
}
