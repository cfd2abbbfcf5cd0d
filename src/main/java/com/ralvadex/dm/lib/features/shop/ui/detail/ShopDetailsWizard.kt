/*
 * Navigation contract for shop details: start from launch extras, then move to vehicle details,
 * comparison, or dealer contact for an optional vehicle.
 */
package com.ralvadex.dm.lib.features.shop.ui.detail

import android.os.Bundle
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.features.shop.ui.comparison.VehicleComparisonArgs
import com.ralvadex.dm.lib.features.shop.ui.dealer.ContactAction

interface ShopDetailsWizard {
    fun start(b: Bundle?)
    fun showVehicleDetails(args: ShopDetailsArgs)
    fun showComparison(args: VehicleComparisonArgs)
    fun showShop(selectionType: ContactAction, vehicle: StockVehicleFull?)
}
