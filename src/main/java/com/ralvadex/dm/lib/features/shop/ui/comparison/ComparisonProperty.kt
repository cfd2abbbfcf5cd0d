/*
 * Lists the table's property rows, and declaration order sets the row order.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

enum class ComparisonProperty {
    Color,
    Transmission,
    Power,
    EngineType,
    BodyType,
    DriveType,
    Availability
}
