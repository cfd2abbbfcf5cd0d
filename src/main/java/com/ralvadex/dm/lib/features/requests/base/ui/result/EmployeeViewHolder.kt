/*
 * Fills one employee row with a photo, a name and a star rating from an EmployeeSearchItem. The
 * second constructor finds the row by id inside a larger view before binding, so a row nested in
 * another layout can be reused. Any of the three views may be missing from the layout, and bind
 * then skips it.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.melvitec.sdk.model.EmployeeSearchItem
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class EmployeeViewHolder(itemView: View) : BaseViewHolder(itemView) {

    constructor(containerView: View, @IdRes holderId: Int) : this(containerView.findViewById(holderId))

    private val iconView = itemView.findViewById<ImageView>(ViewIds.employee_image)
    private val nameView = itemView.findViewById<TextView>(ViewIds.employee_name)
    private val ratingView = itemView.findViewById<FiveStarRatingView>(ViewIds.employee_rating)

    private val placeholderDrawable: Drawable? = context.getDrawable(DrawableRes.employee_placeholder)

    fun bind(data: EmployeeSearchItem) {
        // If the item has no image or its url is null, the placeholder is set directly. Otherwise
        // the url is loaded, with the same placeholder handed to the loader.
        data.image?.url?.also {
            ImageLoader.displayUncached(iconView, it, placeholderDrawable)
        } ?: iconView?.setImageDrawable(placeholderDrawable)

        nameView?.text = data.name
        // A null rating shows as 0 stars.
        ratingView?.setRating(data.rating?.toInt() ?: 0)
    }
}
