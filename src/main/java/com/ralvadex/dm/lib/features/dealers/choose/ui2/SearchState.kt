/*
 * The outcomes of a text search: a loaded first page, blank text, or a failure.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui2

import com.ralvadex.dm.lib.features.dealers.choose.list.DealersPage

sealed class SearchState {
    data class TextIsNotEmpty(val page: DealersPage) : SearchState()
    object Empty : SearchState()
    object Failed : SearchState()
}
