/*
 * Reuses the generic dealer picker fragment but supplies a config whose view-model class is
 * PartsDealerPresenter, so the parts-specific hooks drive the dealer list.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.ui.dealer

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

class PartsDealerScreen : ChooseDealerFragment() {

    override fun getDealerModule(): DealerPickerConfig = object : DealerPickerConfig(this) {
        override fun getViewModelClass(): Class<out ChooseDealerViewModel> = PartsDealerPresenter::class.java
    }

}
