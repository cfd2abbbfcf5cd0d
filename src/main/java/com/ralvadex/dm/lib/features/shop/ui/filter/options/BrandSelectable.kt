/*
 * Pairs a brand with its selectable models and derives a three-way check state. With 3 models and
 * 1 selected it is HALF. A brand with no models is OFF, because the 0 branch is matched first.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import com.melvitec.sdk.model.StockSearchV1Brand

data class BrandSelectable(val brand: StockSearchV1Brand, val models: List<ModelSelectable>) {
    fun getSelectionState(): SelectionState {
        val selected = models.count { it.selected }
        return when (selected) {
            0 -> SelectionState.OFF
            models.size -> SelectionState.ON
            else -> SelectionState.HALF
        }
    }

    /**
     * The check state as a property, for the adapter.
     */
    val selectionState: SelectionState
        @JvmName("selectionState") get() = getSelectionState()
}
