/*
 * Turns RequestItem models into RequestViewHolder rows. Every bound holder gets the same
 * request-button and EULA-link callbacks, and since the model holds no data, every row looks the
 * same.
 */
package com.ralvadex.dm.lib.roadassist.adapter

import android.content.Context
import android.view.ViewGroup
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

internal class RequestAdapter(context: Context,
                              private val onRequestClick: () -> Unit,
                              private val onEulaClick: () -> Unit): BaseRecyclerAdapter<RequestItem, RequestViewHolder>(
    RequestItem::class.java, context) {

    override fun createHolder(parent: ViewGroup): RequestViewHolder {
        return RequestViewHolder.inflate(parent)
    }

    override fun bindHolder(
        model: RequestItem,
        holder: RequestViewHolder) {
        holder.bind(model, onRequestClick, onEulaClick)
    }
}
