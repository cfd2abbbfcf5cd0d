package com.ralvadex.dm.lib.features.dealers.selection.choose.listing

/**
 * The picker's list screen; the "2" keeps it apart from the hosting ChooseDealerFragment.
 */
typealias ChooseDealerFragment2 = com.ralvadex.dm.lib.features.dealers.choose.ui.ChooseDealerFragment
