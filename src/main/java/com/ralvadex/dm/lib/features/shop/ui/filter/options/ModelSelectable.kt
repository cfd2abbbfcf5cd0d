/*
 * Pairs a stock search model with whether its row shows checked.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import com.melvitec.sdk.model.StockSearchV1Model

internal data class ModelSelectable(val model: StockSearchV1Model, val selected: Boolean)
