/*
 * Subclasses the dealer-choosing fragment so that its picker config names DealerSearchViewModel as
 * the view model class, while all other fragment behaviour is inherited unchanged.
 */
package com.ralvadex.dm.lib.bonuscard.nav

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.bonuscard.viewmodel.DealerSearchViewModel

class BonusCardFlowFactory : ChooseDealerFragment() {

    override fun getDealerModule(): DealerPickerConfig {
        return object : DealerPickerConfig(this) {

            override fun getViewModelClass(): Class<out ChooseDealerViewModel> =
                DealerSearchViewModel::class.java
        }
    }
}
