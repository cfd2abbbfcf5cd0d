/*
 * Sets a toolbar's navigation icon from a vehicle icon: a fixed no-vehicle drawable, a tinted
 * placeholder, or a remote image loaded with Picasso, circle-cropped, scaled to the navigation
 * icon size and tinted. While a load runs, the toolbar shows the drawable cached in DrawableCache
 * for the same URL, else the placeholder, and a successful load replaces that cache entry.
 * ToolbarStyler exposes the same behaviour as static methods for Java.
 */
package com.ralvadex.dm.lib.commons.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.commons.ui.transformations.CircleCropTransformation
import com.ralvadex.dm.lib.functional.Optional
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

// Targets of loads still in progress; the image loader holds them only weakly.
private val pendingNavigationIconTargets = mutableSetOf<Target>()

internal fun Toolbar.loadNavigationIcon(imageUrlOpt: Optional<String>) {
    val toolbar = this
    // The placeholder drawable must resolve; a null result throws here.
    val placeholderDrawable = ContextCompat.getDrawable(context, DrawableRes.placeholder_vehicle_list)!!

    // A present but empty URL takes the placeholder branch, like an absent one.
    if (imageUrlOpt.isPresent && !imageUrlOpt.get().isNullOrEmpty()) {
        val imageUrl = imageUrlOpt.get()
        // Reused only when the single cache entry was stored for this exact URL.
        val cachedDrawable = DrawableCache.entry?.takeIf { it.first == imageUrl }?.second

        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Each callback that ends a load drops the target from the pending set.
                pendingNavigationIconTargets.remove(this)
                // The bitmap is resized to a square of the icon dimension without filtering; when
                // that dimension resolves to 48 px, any bitmap becomes 48×48.
                val scaledDrawable =
                    Bitmap.createScaledBitmap(
                        bitmap,
                        toolbar.resources.getDimensionPixelSize(DimenIds.toolbar_navigation_icon_size),
                        toolbar.resources.getDimensionPixelSize(DimenIds.toolbar_navigation_icon_size), false
                    ).let { BitmapDrawable(toolbar.resources, it) }
                // Stores the scaled drawable for the next load of the same URL, replacing any
                // entry for another URL.
                DrawableCache.entry = imageUrl to scaledDrawable
                toolbar.navigationIcon = scaledDrawable
                // SRC_ATOP paints the tint colour over the icon's opaque pixels only, keeping its
                // circular shape.
                toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(toolbar.context, ColorIds.toolbar_navigation_icon_tint),
                    BlendModeCompat.SRC_ATOP
                )
            }

            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                pendingNavigationIconTargets.remove(this)
                // On failure the cached image for this URL, if any, takes precedence over the
                // placeholder.
                toolbar.navigationIcon = cachedDrawable ?: placeholderDrawable
                toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(toolbar.context, ColorIds.toolbar_navigation_icon_tint),
                    BlendModeCompat.SRC_ATOP
                )
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                // Runs before the request starts, so the cached image or placeholder shows at
                // once.
                toolbar.navigationIcon = cachedDrawable ?: placeholderDrawable
                toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(toolbar.context, ColorIds.toolbar_navigation_icon_tint),
                    BlendModeCompat.SRC_ATOP
                )
            }
        }

        // Added before the load starts so the target stays reachable until a callback removes it.
        pendingNavigationIconTargets.add(target)
        Picasso.get().load(imageUrl)
            .apply {
                placeholder(placeholderDrawable)
                transform(CircleCropTransformation())
                error(placeholderDrawable)
            }
            .into(target)
    } else {
        // No network request here; the placeholder gets the same tint as loaded images.
        toolbar.navigationIcon = placeholderDrawable
        toolbar.navigationIcon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(toolbar.context, ColorIds.toolbar_navigation_icon_tint),
            BlendModeCompat.SRC_ATOP
        )
    }
}

internal fun Toolbar.setNavigationIconFor(icon: VehicleIcon) {
    when (icon) {
        // Set straight from the resource, without the tint the other branches apply.
        VehicleIcon.NoVehicleIcon ->
            setNavigationIcon(DrawableRes.ic_no_vehicle)

        // An empty Optional sends this case to the placeholder branch of loadNavigationIcon.
        VehicleIcon.PlaceholderIcon ->
            loadNavigationIcon(Optional.empty())

        is VehicleIcon.Icon ->
            loadNavigationIcon(Optional.of(icon.url))
    }
}

/** The image URL of a vehicle icon, read through its getter. */
private val VehicleIcon.Icon.url: String
    get() = getUrl()

/** The toolbar styling above, under the name its Java and Kotlin callers use. */
object ToolbarStyler {
    // All three methods forward to setNavigationIconFor and behave identically.
    @JvmStatic
    fun apply(toolbar: Toolbar, icon: VehicleIcon) = toolbar.setNavigationIconFor(icon)

    @JvmStatic
    fun style(toolbar: Toolbar, icon: VehicleIcon) = toolbar.setNavigationIconFor(icon)

    @JvmStatic
    fun setNavigationIconFor(toolbar: Toolbar, icon: VehicleIcon) = toolbar.setNavigationIconFor(icon)
}
