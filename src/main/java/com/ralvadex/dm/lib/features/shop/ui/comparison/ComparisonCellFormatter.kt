/*
 * Turns a comparison cell into its display text by reading the vehicle field that matches the
 * cell's property.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.content.Context
import com.melvitec.sdk.model.StockCarAvailability
import com.ralvadex.dm.lib.StringRes

internal class ComparisonCellFormatter(private val context: Context) {

    fun formatValue(property: ComparisonCell): String? = when (property.type) {
        ComparisonProperty.Color -> property.vehicle.color
        ComparisonProperty.Transmission -> property.vehicle.transmissionType
        // Power is converted to text with toString, and a null engine force stays null.
        ComparisonProperty.Power -> property.vehicle.engineForce?.toString()
        ComparisonProperty.EngineType -> property.vehicle.engineType
        ComparisonProperty.BodyType -> property.vehicle.bodyType
        ComparisonProperty.DriveType -> property.vehicle.driveType
        // Availability gets localized text: only AVAILABLE maps to the available label, and any
        // other value maps to the unavailable one.
        ComparisonProperty.Availability -> {
            if (property.vehicle.availability == StockCarAvailability.AVAILABLE) {
                context.getString(StringRes.vehicle_available)
            } else {
                context.getString(StringRes.vehicle_unavailable)
            }
        }
    }
}
