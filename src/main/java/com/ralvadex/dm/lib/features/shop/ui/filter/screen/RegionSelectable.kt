/*
 * Pairs a region with whether the user has selected it.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

import com.melvitec.sdk.model.Region
import java.io.Serializable

data class RegionSelectable(val region: Region, val isSelected: Boolean) :
    Serializable
