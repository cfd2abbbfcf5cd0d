/*
 * Pairs a list of options with the currently chosen one, possibly none.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

data class SingleChoiceEvent<T>(val items: List<T>, val selectedItem: T?)
