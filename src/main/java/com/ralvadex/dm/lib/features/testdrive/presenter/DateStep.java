/*
 * Defines the date step: cancelling it clears both ends of the chosen time slot, and its canRun is
 * inherited.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;

class DateStep extends BaseRequestPresenter<TestDriveFilter, TestDriveRequest2>.Step {
    final TestDrivePresenter2 presenter;

    DateStep(TestDrivePresenter2 presenter, String state) {
        presenter.super(state);
        this.presenter = presenter;
    }

    @Override
    public void cancel() {
        // The show type that selectTimeSlot stores with these times is left unchanged here.
        presenter.record.setStartTime(null);
        presenter.record.setEndTime(null);
    }
}
