/*
 * Defines the result step, which re-enables submission each time it runs, after the base step
 * behaviour.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;

class ResultStep extends BaseRequestPresenter<TestDriveFilter, TestDriveRequest2>.Step {
    final TestDrivePresenter2 presenter;

    ResultStep(TestDrivePresenter2 presenter, String state) {
        presenter.super(state);
        this.presenter = presenter;
    }

    @Override
    public void run() {
        super.run();
        // Runs after super.run. createTestDrive disables submit while its request is pending and
        // turns it back on only if the request fails.
        presenter.setSubmitEnabled(true);
    }
}
