/*
 * Model for the loading row, with a placeholder count defaulting to one.
 */
package com.ralvadex.dm.lib.features.dealers.listing

data class NextPageLoadingViewData(
    val placeHoldersCount: Int = 1
)
