/*
 * Binds one EmployeeSearchItem to an inflated row showing photo, name, position and rating. It
 * resets each view on every bind, so a recycled row does not keep the previous employee's data.
 */
package com.ralvadex.dm.lib.memberinjection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitec.sdk.model.EmployeeSearchItem
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.extensions.hasNonBlankValue
import com.ralvadex.dm.lib.extensions.hasPositiveValue

class EmployeeSearchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_employee_search, parent, false)
) {
    /**
     * These are nullable, so a layout without one of these ids simply skips that part in bind.
     */
    private val imageView: ImageView? = itemView.findViewById(R.id.employee_photo)
    private val titleView: TextView? = itemView.findViewById(R.id.employee_name)
    private val subtitleView: TextView? = itemView.findViewById(R.id.employee_position)
    private val ratingView: FiveStarRatingView? = itemView.findViewById(R.id.employee_rating)

    fun bind(model: EmployeeSearchItem) {
        imageView?.apply {
            // The placeholder is set first so that a recycled row never shows the previous photo
            // while a new one loads or when there is no URL.
            val placeholder = ContextCompat.getDrawable(context, R.drawable.ic_employee_placeholder)
            setImageDrawable(placeholder)
            // The image is loaded only when both image and url are non-null; otherwise the
            // placeholder stays.
            model.image?.url?.let { url ->
                ImageLoader.displayTransformed(this, url, placeholder)
            }
        }

        titleView?.text = model.name

        subtitleView?.apply {
            visibility = if (model.hasNonBlankValue()) View.VISIBLE else View.GONE
            text = model.position
        }

        ratingView?.apply {
            visibility = if (model.hasPositiveValue()) View.VISIBLE else View.GONE
            // A null rating becomes 0. A fractional rating is truncated, not rounded, so 4.7 shows
            // 4 stars.
            rating = model.rating?.toInt() ?: 0
        }
    }
}
