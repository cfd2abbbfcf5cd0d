/*
 * Renders the request row. bind wires the button to onRequestClick and builds the EULA text with a
 * link that calls onEulaClick. The model itself is never read, so a row depends only on the
 * callbacks. inflate builds the view from item_request without attaching it.
 */
package com.ralvadex.dm.lib.roadassist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.u.t.i0.reactive.LinkTextBuilder

internal class RequestViewHolder(
    itemView: View
): RecyclerView.ViewHolder(itemView) {

    private val report: View? = itemView.findViewById(ViewIds.report)
    private var requestButton: Button? = itemView.findViewById(ViewIds.request_button)
    private var eulaView: TextView? = itemView.findViewById(ViewIds.eula)

    fun bind(model: RequestItem, onRequestClick: () -> Unit, onEulaClick: () -> Unit) {
        // The listener is set again on each bind, so a recycled row calls the callback it was
        // given most recently.
        requestButton?.setOnClickListener { onRequestClick() }

        eulaView?.let {
            // A new builder is made on each bind, and applyTo writes the styled text with its link
            // into the TextView.
            val builder = LinkTextBuilder(it.context)
            builder.setColorRes(ColorIds.link)
            builder.setTextRes(StringRes.eula_text)
            // The link is taken from a string resource, and tapping it runs onEulaClick.
            builder.addLinkFromResource(StringRes.eula_link) { onEulaClick() }
            builder.applyTo(it)
        }
    }

    companion object Factory {

        val layoutId = LayoutIds.item_request

        fun create(itemView: View): RequestViewHolder {
            return RequestViewHolder(itemView)
        }

        fun inflate(parent: ViewGroup): RequestViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return RequestViewHolder(view)
        }
    }
}
