/*
 * Binds dealer rows for a listing: the dealer logo, the brand logos, a button showing the
 * distance, the name with the filter text highlighted, and an optional details line. The base
 * ListingRowAdapter receives the model class and a click callback that forwards only the item.
 * Taps on the distance button go to a separate callback. setFilterText stores the query that
 * highlightMatches reads on each later bind.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.features.dealers.listing.ListingRowAdapter
import com.ralvadex.dm.lib.features.dealers.shopitem.DealerHolder
import com.ralvadex.dm.lib.extensions.DealerUtils
import java.util.Locale

class DealerAdapter(
    context: Context,
    private val valuesFormatter: ValueFormatter,
    private val dateFormatter: DateTextFormatter,
    private val showDate: Boolean,
    private val showBrands: Boolean,
    itemClickListener: (DealerHolder) -> Unit,
    private val distanceClickListener: (DealerHolder) -> Unit,
) : ListingRowAdapter<DealerHolder, DealerViewHolder>(
    modelClass = DealerHolder::class.java,
    context = context,
    clickListener = { item, _ -> itemClickListener(item) }
) {

    // Null when no filter or an empty one was set, in which case names get no spans.
    private var filterText: String? = null

    override fun onCreateViewHolder(parent: ViewGroup): DealerViewHolder {
        return DealerViewHolder(parent)
    }

    override fun onBindViewHolder(
        item: DealerHolder,
        viewHolder: DealerViewHolder
    ) = with(item.dealer) {
        // The dealer's image is loaded only when DealerUtils gives a non-empty URL, with the
        // placeholder drawable passed to the loader; otherwise the placeholder resource is set
        // directly.
        if (!TextUtils.isEmpty(DealerUtils.getDealerImageUrl(this))) {
            ImageLoader.displayWithOptions(
                viewHolder.logo,
                image,
                ContextCompat.getDrawable(context, DrawableRes.dealerPlaceholder),
                true,
            )
        } else {
            viewHolder.logo?.setImageResource(DrawableRes.dealerPlaceholder)
        }

        // Brands
        viewHolder.brandsContainer?.let { brandsContainer ->
            if (showBrands && !item.isSelected && !brands.isEmpty()) {
                // bindBrandLogos counts the logos from the container width, which is zero before
                // layout, so a listener waits for a non-zero width.
                if (brandsContainer.width > 0) {
                    viewHolder.bindBrandLogos(brands)
                } else {
                    brandsContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Layout passes that still report zero width leave the listener
                            // registered for the next pass.
                            if (brandsContainer.width > 0) {
                                //remove once ui is drawn
                                brandsContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                viewHolder.bindBrandLogos(brands)
                            }
                        }
                    })
                }

                brandsContainer.visibility = View.VISIBLE
            } else {
                // Selected rows, rows with no brands, and adapters with showBrands off clear any
                // logos left by a recycled holder and collapse the container.
                brandsContainer.removeAllViews()
                brandsContainer.visibility = View.GONE
            }
        }

        // A null distance gives null text and hides the button.
        val distance = distance?.let { valuesFormatter.formatDistanceRounded(it) }

        viewHolder.callButton?.visibility = if (distance == null) View.GONE else View.VISIBLE
        viewHolder.callButton?.text = distance
        viewHolder.callButton?.setOnClickListener { view -> handleDistanceClick(item, view) }

        viewHolder.name?.text = highlightMatches(name, filterText)

        viewHolder.distance?.visibility = if (showDate) View.VISIBLE else View.GONE

        if (showDate) {
            viewHolder.distance?.visibility = View.VISIBLE
            viewHolder.distance?.text =
                DealerUtils.getDealerDetails(this, context.resources, dateFormatter)
        } else {
            viewHolder.distance?.visibility = View.GONE
        }
    }

    private fun handleDistanceClick(item: DealerHolder, view: View) {
        distanceClickListener(item)
    }

    fun highlightMatches(dealerName: String, wordToFind: String?): SpannableStringBuilder {
        // Whitespace is trimmed first and dots second, so ' .Auto Co. ' becomes 'Auto Co'; span
        // offsets refer to this trimmed text.
        val textToSearch = dealerName.trim().trim('.')
        val spannableText = SpannableStringBuilder(textToSearch)
        if (wordToFind != null) {
            // Both strings are lowercased with the default locale, which makes the match
            // case-insensitive.
            val text = textToSearch.lowercase(Locale.getDefault())
            val word = wordToFind.lowercase(Locale.getDefault())
            var offset = text.indexOf(word)
            while (offset >= 0) {
                // Each match gets a fresh span, because setting the same span object again would
                // move it instead of adding another.
                val spannable = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        ColorIds.highlight
                    )
                )
                spannableText.setSpan(
                    spannable,
                    offset,
                    offset + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Searching from offset + 1 finds overlapping matches: 'aa' in 'aaa' is coloured
                // from 0 and again from 1.
                offset = text.indexOf(word, offset + 1)
            }
        }

        return spannableText
    }

    fun setFilterText(text: String?) {
        // Only an empty string becomes null; whitespace-only text is kept and searched for.
        filterText = if (text?.isEmpty() == true) null else text
    }
}
