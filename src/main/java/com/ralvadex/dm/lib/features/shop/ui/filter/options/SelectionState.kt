package com.ralvadex.dm.lib.features.shop.ui.filter.options

/**
 * The check state of a brand row: none, some or all of its models selected.
 */
internal typealias SelectionState = ToggleState
