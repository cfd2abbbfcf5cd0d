/*
 * Three-valued check state; brand rows map each value to an icon.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options

internal enum class ToggleState {
    OFF,
    HALF,
    ON
}
