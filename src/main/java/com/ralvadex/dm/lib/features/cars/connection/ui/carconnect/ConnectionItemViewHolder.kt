/*
 * Binds one row of a connection screen: a title, a description and a dropdown icon inside a child
 * view looked up by id in the container, with a flag that gates clicks.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.carconnect

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder

internal class ConnectionItemViewHolder(containerView: View, @IdRes id: Int) :
    BaseViewHolder(containerView.findViewById(id)) {
    private val title: TextView = itemView.findViewById(ViewIds.title)
    private val description: TextView = itemView.findViewById(ViewIds.description)
    private val dropdown: ImageView = itemView.findViewById(ViewIds.dropdown)
    private var clickable = true

    fun setOnClick(action: () -> Unit) {
        // The flag is read on each click, so setClickable takes effect without re-registering the
        // action.
        itemView.setOnClickListener {
            if (clickable) {
                action()
            }
        }
    }

    fun setDescription(description: CharSequence?) {
        this@ConnectionItemViewHolder.description.text = description
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        // The dropdown icon shows only while clicks are accepted.
        dropdown.visibility = if (clickable) View.VISIBLE else View.GONE
    }

    fun setTitle(title: CharSequence?) {
        this@ConnectionItemViewHolder.title.text = title
    }

    fun setVisible(visible: Boolean) {
        // GONE also removes the row from layout instead of only hiding it.
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
