/*
 * Fragment that reuses the generic dealer picker UI but swaps in ServicemanDealerPickerActivity as
 * its view model, through the DealerPickerConfig it returns.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.e.dealerpicker

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

class ServicemanDealerPickerScreen : ChooseDealerFragment() {

    override fun getDealerModule(): DealerPickerConfig = object : DealerPickerConfig(this) {
        override fun getViewModelClass(): Class<out ChooseDealerViewModel> = ServicemanDealerPickerActivity::class.java
    }
}
