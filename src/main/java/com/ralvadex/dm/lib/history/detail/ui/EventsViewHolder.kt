/*
 * Binds a row that shows either an empty container or a list of events. The events are inflated
 * one child view per EventItem into a LinearLayout, not a nested scrolling list. A click on any
 * event is routed through dispatchEventClick to the caller's consumer.
 */
package com.ralvadex.dm.lib.history.detail.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.functional.ValueConsumer
import com.ralvadex.dm.lib.commons.widget.ListTitleView
import com.ralvadex.dm.lib.features.telematics.ui.event.EventAdapter
import com.ralvadex.dm.lib.features.telematics.ui.event.EventItem

class EventsViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val eventsLayout: LinearLayout? = itemView.findViewById(ViewIds.events_layout)
    private val titleView: ListTitleView? = itemView.findViewById(ViewIds.events_title)
    private val eventsContainer: LinearLayout? = itemView.findViewById(ViewIds.events_container)
    private val eventsHeader: TextView? = itemView.findViewById(ViewIds.events_header)
    private val emptyContainer: FrameLayout? = itemView.findViewById(ViewIds.events_empty_container)

    fun bind(
        data: ListState,
        dateFormatter: DateTextFormatter,
        onEventClick: ValueConsumer<EventItem>
    ) {
        when (data) {
            // Hiding eventsLayout also hides the title and every event child inside it.
            ListState.Empty -> {
                eventsLayout?.visibility = GONE
                emptyContainer?.visibility = VISIBLE
            }
            is ListState.Events -> {
                eventsLayout?.visibility = VISIBLE
                emptyContainer?.visibility = GONE
                // The title is only ever set to VISIBLE here, so an Events state with an empty
                // list leaves it as it was.
                if (data.events.isNotEmpty()) {
                    titleView?.visibility = VISIBLE
                }

                eventsContainer?.also {
                    // Clearing first stops a reused holder from appending new events after those
                    // of an earlier bind.
                    it.removeAllViews()
                    // A fresh EventAdapter is made on each bind, used here just to build and bind
                    // one child view per event.
                    val renderer =
                        EventAdapter(itemView.context, dateFormatter) { eventItem ->
                            dispatchEventClick(
                                onEventClick,
                                eventItem
                            )
                        }
                    // Children are added in list order, so three events give three children, top
                    // to bottom.
                    for (eventItem in data.events) {
                        val itemViewHolder = renderer.createViewHolder(it)
                        renderer.bindItem(eventItem, itemViewHolder)
                        it.addView(itemViewHolder.itemView)
                    }
                }
            }
        }
    }


    private fun dispatchEventClick(onEventClick: ValueConsumer<EventItem>, eventItem: EventItem) {
        onEventClick.accept(eventItem)
    }

    /**
     * This is the only way to build the holder, since the constructor is private.
     */
    companion object {
        @JvmStatic
        fun create(itemVew: View): EventsViewHolder {
            return EventsViewHolder(itemVew)
        }
    }
}
