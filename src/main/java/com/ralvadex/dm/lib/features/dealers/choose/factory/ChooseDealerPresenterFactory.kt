package com.ralvadex.dm.lib.features.dealers.choose.factory

import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig

/**
 * The name the dealer search screens give the picker's DI module, which picks the view model.
 */
typealias ChooseDealerPresenterFactory = DealerPickerConfig
