/*
 * Defines the brand selection step. It can run only when the initial state has no dealer id and no
 * brand is chosen yet, and cancelling it clears the brand.
 */
package com.ralvadex.dm.lib.features.testdrive.presenter;

import com.ralvadex.dm.lib.presenters.BaseRequestPresenter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveFilter;
import com.ralvadex.dm.lib.features.testdrive.model.TestDriveRequest2;

class BrandStep extends BaseRequestPresenter<TestDriveFilter, TestDriveRequest2>.Step {
    final TestDrivePresenter2 presenter;

    BrandStep(TestDrivePresenter2 presenter, String state) {
        presenter.super(state);
        this.presenter = presenter;
    }

    @Override
    public void cancel() {
        presenter.record.setBrand(null);
    }

    @Override
    public boolean canRun() {
        // A brand preselected by bindState (when exactly one exists) or picked by the user makes
        // this false. CarStep.cancel clears the brand, which makes it true again while no dealer
        // id is set.
        return presenter.initState.getDealerId() == null &&
                presenter.record.getBrand() == null;
    }
}
