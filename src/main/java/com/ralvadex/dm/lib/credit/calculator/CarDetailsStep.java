/*
 * Step that shows the chosen vehicle's details: run emits the car_details state, which
 * dispatchState turns into the vehicle details screen.
 */
package com.ralvadex.dm.lib.credit.calculator;

import com.ralvadex.dm.lib.w.i.credit.CreditSelection;
import com.ralvadex.dm.lib.w.i.credit.SearchFilter;
import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;

/**
 * Step for displaying car details before proceeding to credit payment calculation
 */
class CarDetailsStep extends BaseRequestPresenter<SearchFilter, CreditSelection>.Step {
	CarDetailsStep(CreditCalculatorPresenter presenter, String newState) {
		presenter.super(newState);
		this.presenter = presenter;
	}

	@Override
	public void run() {
		// Without a vehicle nothing is emitted and no navigation follows.
		if (presenter.record.getVehicle() != null) {
			presenter.stateSubject.onNext("car_details");
		}
	}

	private final CreditCalculatorPresenter presenter;
}
