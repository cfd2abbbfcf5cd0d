/*
 * Pairs a dealer with its checked state in the selection list.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection

import com.melvitec.sdk.model.Dealer

data class DealerSelectable(val dealer: Dealer, val isSelected: Boolean)
