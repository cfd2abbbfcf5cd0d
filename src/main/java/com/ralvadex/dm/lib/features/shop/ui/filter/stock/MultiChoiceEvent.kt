/*
 * Pairs the full item list with the items currently selected.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

data class MultiChoiceEvent<T>(
    val items: List<T>,
    val selectedItems: List<T>
)
