/*
 * Holds the string keys of the history filter flow and of its main and period screens, with
 * factories that each wrap one key in a new ScreenStruct.
 */
package com.ralvadex.dm.lib.features.history.ui.filter

import com.ralvadex.dm.lib.navigation.ScreenStruct

class HistoryFilterKeys {

    val flowKey = "HISTORY_FILTER_FLOW"

    /** The flow key, under the name the activity registry uses. */
    @JvmField
    val KEY_HISTORY_FILTER = flowKey

    val mainKey = "HISTORY_FILTER_MAIN"

    val periodKey = "HISTORY_FILTER_PERIOD"

    fun flowScreen(): ScreenStruct = ScreenStruct(flowKey)

    fun mainScreen(): ScreenStruct = ScreenStruct(mainKey)

    fun periodScreen(): ScreenStruct = ScreenStruct(periodKey)

}
