/*
 * Caches a row's title and value TextViews; both stay null if the root view is null.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.stock

import android.view.View
import android.widget.TextView
import com.ralvadex.dm.lib.ViewIds

class FilterItemHolder(val rootView: View?) {
    val titleView = rootView?.findViewById<TextView>(ViewIds.title)
    val valueView = rootView?.findViewById<TextView>(ViewIds.value)
}
