package com.ralvadex.dm.lib.app.view.adapter.items

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.core.adapter.items.header.HeaderRow

/**
 * Renders a HeaderRow as empty space, as high as the given dimension.
 */
class SpaceAdapter(
    context: Context,
    @DimenRes private val heightRes: Int
) : BaseRecyclerAdapter<HeaderRow, SpaceAdapter.SpaceViewHolder>(HeaderRow::class.java, context) {

    override fun createViewHolder(parent: ViewGroup): SpaceViewHolder {
        val view = View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.resources.getDimensionPixelSize(heightRes)
        )
        return SpaceViewHolder(view)
    }

    override fun bindViewHolder(item: HeaderRow, holder: SpaceViewHolder) {}

    class SpaceViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
