/*
 * Reuses the shared dealer-choosing fragment but gives it a picker config whose view model class
 * is DealerSearchScreen, so that view model drives the search and the selection.
 */
package com.ralvadex.dm.lib.questions.factory

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

/**
 * Поиск дилера
 */
class DealerSearchModule : ChooseDealerFragment() {

    override fun getDealerModule(): DealerPickerConfig {
        return object : DealerPickerConfig(this) {
            override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
                return DealerSearchScreen::class.java
            }
        }
    }

}
