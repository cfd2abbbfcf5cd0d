package com.ralvadex.dm.lib.features.dealers.selection.choose.mapview

/**
 * The picker's search screen (a text field over the dealer list).
 */
typealias DealerListFragment2 = com.ralvadex.dm.lib.features.dealers.choose.ui2.DealerListFragment
