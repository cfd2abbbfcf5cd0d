/*
 * Reuses the dealer chooser fragment but supplies a picker config naming DealerListActivity as the
 * view model class. The screen therefore lists service dealers and opens the bottom-menu actions
 * on selection instead of the default chooser behaviour.
 */
package com.ralvadex.dm.lib.ui.screens

import com.ralvadex.dm.lib.report.dealer.DealerListActivity
import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

class DealerListFactory: ChooseDealerFragment() {

    /**
     * A new config bound to this fragment is built on each call.
     */
    override fun getDealerModule(): DealerPickerConfig =
            object : DealerPickerConfig(this) {
                override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
                    return DealerListActivity::class.java
                }
            }
}
