/*
 * Binds dealer data to a list row: the name with the search filter highlighted, a logo, up to
 * three small images, an optional button labelled from the row's rating, a favorite icon and a
 * work-schedule details block. The setShowButton, setShowFavorite and setShowDetails flags return
 * the holder for chaining and must be set before bind, because bind reads them to choose which
 * optional parts appear. bindDealer and bindItem wrap their input in a FullDealerRow and pass it
 * to the single bind method. Every view is looked up as nullable, so a layout without a given view
 * just skips that part.
 */
package com.ralvadex.dm.lib.features.dealers.list

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.dealers.WorkScheduleFormatter
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import java.util.Locale
import org.threeten.bp.ZonedDateTime

class DealerViewHolder(
    itemView: View,
    private val priceFormatter: ValueFormatter?,
    private val resolver: DateTextFormatter?,
) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context

    private val logo: ImageView? = itemView.findViewById(ViewIds.logo)

    private val firstIcon: ImageView? = itemView.findViewById(ViewIds.firstIcon)
    private val secondIcon: ImageView? = itemView.findViewById(ViewIds.secondIcon)
    val thirdIcon: ImageView? = itemView.findViewById(ViewIds.thirdIcon)

    private val actionButton: Button? = itemView.findViewById(ViewIds.actionButton)
    private val nameView: TextView? = itemView.findViewById(ViewIds.dealerName)

    private var showButton = false
    private var showFavorite = false
    private var showDetails = false

    private val detailsLayout: LinearLayout? = itemView.findViewById(ViewIds.detailsLayout)
    private val detailsView: TextView? =
        itemView.findViewById(ViewIds.details)
    private val favoriteIcon: ImageView? = itemView.findViewById(ViewIds.favoriteIcon)

    /**
     * Inflates the layout with no parent, so layout params on the layout root are not applied.
     */
    constructor(
            context: Context,
            @LayoutRes layoutResId: Int,
            priceFormatter: ValueFormatter? = null,
            resolver: DateTextFormatter? = null,
    ) : this(LayoutInflater.from(context).inflate(layoutResId, null), priceFormatter, resolver)

    /**
     * Uses the child of containerView with holderId as the row view; requireViewById throws if
     * that id is absent.
     */
    constructor(
            containerView: View,
            @IdRes holderId: Int,
            priceFormatter: ValueFormatter? = null,
            resolver: DateTextFormatter? = null,
    ) : this(containerView.requireViewById(holderId), priceFormatter, resolver)

    fun withCompact(arg: Boolean) = this

    fun bindDealer(
            dealer: Dealer,
            isSelected: Boolean,
    ) {
        bind(FullDealerRow(dealer, isSelected))
    }

    fun bindItem(model: DealerHolder) {
        bindItem(model, null)
    }

    fun bindItem(
        model: DealerHolder,
        filter: String?,
    ) {
        this.bind(FullDealerRow(model), filter)
    }

    fun bind(
        model: DealerRow,
        filter: String? = null,
    ) {
        // The logo is shown only when the row has a non-empty subtitle, and it loads with a
        // placeholder drawable. A null or empty subtitle hides it.
        val hasSubtitle = !TextUtils.isEmpty(model.subtitle)
        if (hasSubtitle) {
            logo?.visibility = View.VISIBLE

            ImageLoader.displayWithOptions(logo, model.logo, context.getDrawable(DrawableIds.dealerLogoPlaceholder), true)
        } else {
            logo?.visibility = View.GONE
        }
        // A selected row hides all three images. Otherwise each slot from 0 to 2 is shown and
        // loaded only when the row has an image at that index, and is hidden when it does not, so
        // a recycled holder does not show a previous row's icon.
        if (model.isSelected) {
            firstIcon?.visibility = View.GONE
            secondIcon?.visibility = View.GONE
            thirdIcon?.visibility = View.GONE
        } else {
            if (model.hasImageAt(0)) {
                firstIcon
                    ?.apply {
                        visibility = View.VISIBLE
                        ImageLoader.displayUrl(this, model.getImageAt(0)?.url)
                    }
            } else {
                firstIcon?.visibility = View.GONE
            }
            // The second and third icons show and load their image when the row has one.
            if (model.hasImageAt(1)) {
                secondIcon
                    ?.apply {
                        visibility = View.VISIBLE
                        ImageLoader.displayUrl(this, model.getImageAt(1)?.url)
                    }
            } else {
                secondIcon?.visibility = View.GONE
            }
            if (model.hasImageAt(2)) {
                thirdIcon
                    ?.apply {
                        visibility = View.VISIBLE
                        ImageLoader.displayUrl(this, model.getImageAt(2)?.url)
                    }
            } else {
                thirdIcon?.visibility = View.GONE
            }
        }
        nameView?.text = model.name.highlightMatch(filter, context.getColor(ColorIds.highlight))

        // The button appears only when showButton is set and formatLocation returns non-null,
        // which needs both a rating on the row and a priceFormatter in the holder.
        if (showButton) {
            val subtitle = model.formatLocation()
            actionButton?.visibility = if (subtitle != null) View.VISIBLE else View.GONE
            actionButton?.text = subtitle
        } else {
            actionButton?.visibility = View.GONE
        }

        if (showFavorite) {
            favoriteIcon?.visibility = View.VISIBLE
            favoriteIcon?.setImageResource(if (model.isFeatured) DrawableIds.favoriteSelected else DrawableIds.favorite)
        } else {
            favoriteIcon?.visibility = View.GONE
        }

        // The details text is computed from the current time on every bind, so it reflects the
        // moment the row was last bound rather than updating live.
        if (showDetails) {
            detailsLayout?.visibility = View.VISIBLE
            detailsView?.text =
                WorkScheduleFormatter.formatWeekHours(
                    ZonedDateTime.now(),
                    itemView.resources,
                    resolver,
                    model.workDays,
                    model.reviewCount,
                )
        } else {
            detailsLayout?.visibility = View.GONE
        }
    }

    /**
     * Colours the first case-insensitive match of filter in the text. For example, with text "Main
     * Motors" and filter "mot", the lowercase index is 5 and the span covers 5 to 8, so "Mot" is
     * coloured. A null or blank filter, or no match, returns the text unstyled.
     */
    private fun CharSequence.highlightMatch(
        filter: String?,
        @ColorInt color: Int,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(this)

        if (filter.isNullOrBlank()) {
            return builder
        }

        if (!this.toString().lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))) {
            return builder
        }

        val startIndex = this.toString().lowercase(Locale.getDefault()).indexOf(filter.lowercase(Locale.getDefault()))
        if (startIndex < 0) return builder
        val endIndex = startIndex + filter.length

        builder.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return builder
    }

    /**
     * Returns null when the row has no rating or no priceFormatter was passed in. Otherwise it
     * returns the rating formatted by formatDistanceRounded.
     */
    private fun DealerRow.formatLocation(): String? =
        rating
            ?.let {
                priceFormatter?.formatDistanceRounded(rating)
            }

    /**
     * Tints the action button's background with the colour resource, resolved against the row's
     * context. It does nothing when the layout has no action button.
     */
    fun setButtonTint(
        @ColorRes resId: Int,
    ) {
        actionButton?.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, resId),
            )
    }

    /**
     * Each setter returns this so the calls can be chained when the holder is created. The flag
     * only affects later binds.
     */
    fun setShowButton(arg: Boolean): DealerViewHolder {
        showButton = arg
        return this
    }

    fun setShowFavorite(arg: Boolean): DealerViewHolder {
        showFavorite = arg
        return this
    }

    fun setShowDetails(arg: Boolean): DealerViewHolder {
        showDetails = arg
        return this
    }
}
