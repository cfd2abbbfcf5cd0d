/*
 * Reuses the dealer chooser screen and overrides only its DealerPickerConfig, whose view model
 * class becomes DealerSearchPresenter instead of the chooser's own.
 */
package com.ralvadex.dm.lib.services.ui.request

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.lifestyle.DealerSearchPresenter

class ServiceDetailsScreen : ChooseDealerFragment() {

	override fun getDealerModule(): DealerPickerConfig {
		return object : DealerPickerConfig(this) {
			override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
				return DealerSearchPresenter::class.java
			}
		}
	}
}
