/*
 * Dealer selection screen that replaces the view model class used by ChooseDealerFragment with
 * RepairDealerStepPresenter.
 */
package com.ralvadex.dm.lib.features.repair.fragment

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.repair.edit.RepairDealerStepPresenter

class RepairDealerListModule : ChooseDealerFragment() {
    /**
     * Builds a new config on each call, tied to this fragment, which overrides only the view model
     * class.
     */
    override fun getDealerModule(): DealerPickerConfig {
        return object : DealerPickerConfig(this) {
            override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
                return RepairDealerStepPresenter::class.java
            }
        }
    }
}
