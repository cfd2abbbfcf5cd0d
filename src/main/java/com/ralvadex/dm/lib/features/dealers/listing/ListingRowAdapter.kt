package com.ralvadex.dm.lib.features.dealers.listing

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.app.view.OnItemClickListener
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

/**
 * The dealer listing's renderers take their model class, context and row-click callback by name;
 * this hands them on to BaseRecyclerAdapter (a Java class, so it takes no named arguments).
 */
abstract class ListingRowAdapter<M : Any, VH : RecyclerView.ViewHolder>(
    modelClass: Class<M>,
    context: Context,
    clickListener: ((M, Int) -> Unit)? = null,
) : BaseRecyclerAdapter<M, VH>(
    modelClass,
    context,
    clickListener?.let { listener -> OnItemClickListener<M> { item, position -> listener(item, position) } }
)
