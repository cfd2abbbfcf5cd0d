/*
 * Sets up the insurance dealer picker by supplying a dealer-picker config whose view model class
 * is InsuranceDealerPresenter.
 */
package com.ralvadex.dm.lib.features.requests.insurance.dealersearch

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel

class DealerSearchScreen : ChooseDealerFragment() {

    override fun getDealerModule(): DealerPickerConfig {
        return object : DealerPickerConfig(this) {
            /**
             * The getter returns the presenter class on each read; the config passes it on through
             * getViewModelClass.
             */
            private val viewModelClassRef: Class<out ChooseDealerViewModel>
                get() = InsuranceDealerPresenter::class.java

            override fun getViewModelClass(): Class<out ChooseDealerViewModel> = viewModelClassRef
        }
    }
}
