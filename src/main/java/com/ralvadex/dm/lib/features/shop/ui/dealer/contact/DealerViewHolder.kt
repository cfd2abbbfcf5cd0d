/*
 * Builds the bottom-menu header row for one dealer, showing its image, distance and name. The
 * fragment creates one per menu and calls bind right away.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.contact

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.core.picasso.ImageLoader

class DealerViewHolder(parent: ViewGroup, private val formatter: ValueFormatter) :
    BaseViewHolder(parent, LayoutIds.dealerPopupItem) {

    /**
     * Each view is nullable, so a layout without that id simply skips its update.
     */
    private val image: ImageView? = itemView.findViewById(ViewIds.dealerImage)
    private val priceButton: Button? = itemView.findViewById(ViewIds.priceButton)
    private val nameView: TextView? = itemView.findViewById(ViewIds.dealerName)

    fun bind(dealer: Dealer) {
        // TextUtils.isEmpty is true for null, so a missing image or a missing URL both fall back
        // to the placeholder drawable.
        if (!TextUtils.isEmpty(dealer.image?.url)) {
            ImageLoader.displayWithOptions(
                image,
                dealer.image,
                itemView.context.getDrawable(DrawableRes.dealerPlaceholder),
                true
            )
        } else {
            image?.setImageResource(DrawableRes.dealerPlaceholder)
        }

        // With no distance the button is hidden and its text set to null; otherwise the rounded
        // distance is shown.
        priceButton?.visibility = if (dealer.distance == null) View.GONE else View.VISIBLE
        priceButton?.text = dealer.distance?.let { formatter.formatDistanceRounded(it) }
        nameView?.text = dealer.name
    }
}
