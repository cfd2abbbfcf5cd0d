/*
 * Reuses the generic dealer chooser fragment, but its picker config names DealerSelectViewModel as
 * the view model class, so the car connection flow handles dealer selection.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.dealerselect

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

class DealerSelectScreen : ChooseDealerFragment() {
    override fun getDealerModule(): DealerPickerConfig {
        return object : DealerPickerConfig(this@DealerSelectScreen) {
            override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
                return DealerSelectViewModel::class.java
            }
        }
    }
}
