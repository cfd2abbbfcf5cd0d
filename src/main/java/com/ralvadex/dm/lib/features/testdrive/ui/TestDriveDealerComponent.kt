/*
 * Dealer-choice fragment whose module config names TestDriveDealerPresenter as its view model
 * class, so the shared screen runs the test drive behaviour.
 */
package com.ralvadex.dm.lib.features.testdrive.ui

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.testdrive.presenter.TestDriveDealerPresenter

class TestDriveDealerComponent : ChooseDealerFragment() {

    override fun getDealerModule() = object : DealerPickerConfig(this) {
        override fun getViewModelClass() = TestDriveDealerPresenter::class.java
    }
}
