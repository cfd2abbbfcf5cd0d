/*
 * Fills a dealer row's brand container with square logo images loaded by URL, adding only as many
 * as fit across the container's current width.
 */
package com.ralvadex.dm.lib.features.dealers.listing

import android.widget.ImageView
import android.widget.LinearLayout
import com.melvitec.sdk.model.Brand
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.extensions.BrandImages

fun DealerViewHolder.bindBrandLogos(brands: List<Brand>) {
    //call when view is ready
    val brandsContainer = brandsContainer ?: return
    // Recycled holders keep earlier logos, so they are cleared before any early return.
    brandsContainer.removeAllViews()
    if (brands.isEmpty()) return

    val brandSize =
        brandsContainer.context.resources.getDimension(DimenIds.brandLogoSize).toInt()
    val brandSpace =
        brandsContainer.context.resources.getDimension(DimenIds.brandLogoSpace).toInt()

    // Each logo takes its size plus its end margin, so a 300 px container with 40 px logos and 10
    // px gaps fits 300 / 50 = 6 logos, and a zero width fits none.
    val maxCount = brandsContainer.width / (brandSize + brandSpace)

    val maxIndex = if (maxCount < brands.size) maxCount else brands.size
    for (i in 0 until maxIndex) {
        val imageView = ImageView(brandsContainer.context)

        val lpImg = LinearLayout.LayoutParams(brandSize, brandSize)

        lpImg.marginEnd = brandSpace
        imageView.layoutParams = lpImg

        ImageLoader.displayUrl(imageView, BrandImages.getBrandImageUrl(brands[i]))

        brandsContainer.addView(imageView)
    }
}
