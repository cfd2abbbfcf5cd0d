package com.ralvadex.dm.lib.app.view.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.core.adapter.items.LoadingFooterItem

/**
 * Renders the loading footer of a paged list with the given layout. Binding the footer means the
 * end of the list is on screen, so the listener is asked to load the next page.
 */
class ClickDelegate(
    private val layoutId: Int,
    context: Context,
    private val listener: Listener,
) : BaseRecyclerAdapter<LoadingFooterItem, ClickDelegate.FooterViewHolder>(LoadingFooterItem::class.java, context) {

    interface Listener {
        fun loadData()
    }

    override fun onCreateViewHolder(parent: ViewGroup): FooterViewHolder =
        FooterViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(item: LoadingFooterItem, holder: FooterViewHolder) {
        listener.loadData()
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
