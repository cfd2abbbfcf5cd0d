package com.ralvadex.dm.lib.features.dealers.choose.ui.info

/**
 * The picker's dealer screen with the header row, under the name the contact variants extend.
 */
typealias DealerInfoFragment = com.ralvadex.dm.lib.features.dealers.choose.ui.ChooseDealerFragment
