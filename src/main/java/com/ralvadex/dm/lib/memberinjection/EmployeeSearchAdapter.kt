/*
 * Connects EmployeeSearchItem rows to a BaseRecyclerAdapter: createHolder inflates a new
 * EmployeeSearchViewHolder for the parent, and bindHolder passes each model to that holder's bind.
 */
package com.ralvadex.dm.lib.memberinjection

import android.content.Context
import android.view.ViewGroup
import com.melvitec.sdk.model.EmployeeSearchItem
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

/**
 * The base adapter's click callback takes two arguments, and only the first one, the clicked item,
 * is passed on to onItemClickListener.
 */
class EmployeeSearchAdapter(
    context: Context,
    onItemClickListener: (EmployeeSearchItem) -> Unit
) : BaseRecyclerAdapter<EmployeeSearchItem, EmployeeSearchViewHolder>(
    EmployeeSearchItem::class.java,
    context,
    { view, _ -> onItemClickListener(view) }
) {
    override fun createHolder(parent: ViewGroup): EmployeeSearchViewHolder {
        return EmployeeSearchViewHolder(parent)
    }

    override fun bindHolder(model: EmployeeSearchItem, holder: EmployeeSearchViewHolder) {
        holder.bind(model)
    }
}
