package com.ralvadex.dm.lib.commons.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.commons.ui.BindingAdapters
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.ObservableState
import com.ralvadex.dm.lib.preferences.RecyclerViewConfig

/**
 * The binding setters that the Kotlin-era layouts call; the shared ones hand on to
 * BindingAdapters.
 */
object KotlinBindingAdapters {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = BindingAdapters.setVisible(view, visible)

    @JvmStatic
    fun setOnClick(view: View, action: Runnable?) = BindingAdapters.setOnClick(view, action)

    @JvmStatic
    fun setState(container: DataContainer, state: ObservableState?) = BindingAdapters.setState(container, state)

    @JvmStatic
    fun setAdapter(view: RecyclerView, config: RecyclerViewConfig?) = BindingAdapters.setRecyclerConfig(view, config)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = BindingAdapters.loadImage(view, url)

    /**
     * The field is at least as wide as the shortest text it takes.
     */
    @JvmStatic
    fun setMinLength(view: EditText, length: Int) {
        view.minEms = length
    }
}
