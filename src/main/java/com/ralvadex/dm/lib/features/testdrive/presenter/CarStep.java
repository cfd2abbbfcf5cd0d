/*
 * Defines the car selection step, which can run whenever the initial state carries no dealer id.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;

class CarStep extends BaseRequestPresenter<TestDriveFilter, TestDriveRequest2>.Step {
    final TestDrivePresenter2 presenter;

    CarStep(TestDrivePresenter2 presenter, String state) {
        presenter.super(state);
        this.presenter = presenter;
    }

    @Override
    public void cancel() {
        presenter.record.setVehicle(null);
        presenter.record.setBrand(null);
    }

    @Override
    public boolean canRun() {
        return presenter.initState.getDealerId() == null;
    }
}
