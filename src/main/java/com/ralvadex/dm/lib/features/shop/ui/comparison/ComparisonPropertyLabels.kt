/*
 * Maps each comparison property to the string resource used as its row label.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import com.ralvadex.dm.lib.StringRes

internal fun ComparisonProperty.labelResId(): Int {
    // The when expression must cover every enum constant, so adding a property without a label
    // fails to compile.
    return when (this) {
        ComparisonProperty.Color -> StringRes.comparison_color
        ComparisonProperty.Transmission -> StringRes.comparison_transmission
        ComparisonProperty.Power -> StringRes.comparison_power
        ComparisonProperty.EngineType -> StringRes.comparison_engine_type
        ComparisonProperty.BodyType -> StringRes.comparison_body_type
        ComparisonProperty.DriveType -> StringRes.comparison_drive_type
        ComparisonProperty.Availability -> StringRes.comparison_availability
    }
}
