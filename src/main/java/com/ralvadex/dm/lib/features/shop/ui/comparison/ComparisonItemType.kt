/*
 * Names two comparison item kinds, IMAGE and TITLE.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

internal enum class ComparisonItemType {
    IMAGE,
    TITLE
}
