/*
 * Event section state: Empty shows the empty container, while Events carries the items to list.
 */
package com.ralvadex.dm.lib.history.detail.ui

import com.ralvadex.dm.lib.features.telematics.ui.event.EventItem

sealed class ListState {
    object Empty : ListState()
    data class Events(val events: List<EventItem>) : ListState()
}
