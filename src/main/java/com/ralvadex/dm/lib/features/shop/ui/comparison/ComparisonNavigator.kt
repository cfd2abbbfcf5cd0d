/*
 * Navigation callbacks for the comparison flow; the presenter uses it to go back and to open
 * vehicle detail or the vehicle list.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.os.Bundle
import com.ralvadex.dm.lib.features.shop.ui.ShopArgs
import com.ralvadex.dm.lib.features.shop.ui.detail.ShopDetailsArgs

interface ComparisonNavigator {

    fun openComparison(args: Bundle)

    fun openVehicleDetail(vehicle: ShopDetailsArgs)

    fun goBack()

    fun openVehicleList(args: ShopArgs)
}
