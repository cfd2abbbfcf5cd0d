/*
 * Wraps one dealer row view, found by id inside a root view, with its title and icon children
 * looked up once when the holder is built. View.requireViewById throws when an id is absent, so a
 * layout missing any of the three views fails at creation rather than later, and it needs API 28.
 * setVisible uses GONE, so a hidden row takes no layout space.
 */
package com.ralvadex.dm.lib.features.dealers.selection.choose

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.ralvadex.dm.lib.ViewIds

class DealerViewHolder(

    @JvmField val view: View

) {

    @JvmField val title: TextView = view.requireViewById(ViewIds.title)
    @JvmField val icon: ImageView = view.requireViewById(ViewIds.icon)


    fun setVisible(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun create(rootView: View, @IdRes id: Int): DealerViewHolder {
            val view: View = rootView.requireViewById(id)
            return DealerViewHolder(view)
        }
    }
}
