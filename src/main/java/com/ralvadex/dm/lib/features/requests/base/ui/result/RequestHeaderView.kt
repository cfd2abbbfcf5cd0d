/*
 * A vertical header strip that shows a service icon, a service name and a request status. init
 * inflates view_request_header into this view and finds the three child views. It then reads the
 * styled XML attributes and applies them through the same public setters that code uses. The
 * setters change only what they are given, so a null text or color leaves the current value on
 * screen.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StyleableIds
import com.ralvadex.dm.lib.ViewIds

class RequestHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val serviceNameView: TextView
    private val statusView: TextView

    private fun resolveColor(@ColorRes colorRes: Int) = ContextCompat.getColor(context, colorRes)

    init {
        orientation = VERTICAL
        background = ColorDrawable(ContextCompat.getColor(context, ColorIds.header_background))
        // The layout must be inflated before the findViewById calls below, because the child views
        // exist only after inflation.
        inflate(context, LayoutIds.view_request_header, this)
        iconView = findViewById(ViewIds.service_img)
        serviceNameView = findViewById(ViewIds.service_name)
        statusView = findViewById(ViewIds.request_status)
        // The TypedArray is recycled at the end of init, after every read. If a color attribute is
        // missing, the service name falls back to the primary text color and the status to the
        // secondary text color. A missing string gives null, which leaves the text unchanged.
        val a = context.obtainStyledAttributes(attrs, StyleableIds.RequestHeaderView, 0, 0)
        a.getDrawable(StyleableIds.RequestHeaderView_icon)?.let { setIconDrawable(it) }
        setServiceName(
            text = a.getString(StyleableIds.RequestHeaderView_serviceName),
            color = a.getColor(StyleableIds.RequestHeaderView_serviceNameColor, resolveColor(ColorIds.primary_text))
        )
        setStatus(
            text = a.getString(StyleableIds.RequestHeaderView_status),
            color = a.getColor(StyleableIds.RequestHeaderView_statusColor, resolveColor(ColorIds.secondary_text))
        )
        a.recycle()
    }

    /**
     * Each default parameter is derived from the one before it, so callers pass either a resource
     * or a value. An explicit text wins over textRes. For example, setStatus(textRes = r, colorRes
     * = c) resolves both, while setStatus(text = "x") changes only the text and keeps the current
     * color.
     */
    fun setStatus(
        @StringRes textRes: Int? = null,
        text: CharSequence? = textRes?.let { context.getString(textRes) },
        @ColorRes colorRes: Int? = null,
        @ColorInt color: Int? = colorRes?.let { resolveColor(it) }
    ) {
        text?.let { statusView.text = it }
        color?.let { statusView.setTextColor(color) }
    }

    /**
     * Follows the same rules as setStatus, but for the service name.
     */
    fun setServiceName(
        @StringRes textRes: Int? = null,
        text: CharSequence? = textRes?.let { context.getString(textRes) },
        @ColorRes colorRes: Int? = null,
        @ColorInt color: Int? = colorRes?.let { resolveColor(it) }
    ) {
        text?.let { serviceNameView.text = it }
        color?.let { serviceNameView.setTextColor(color) }
    }

    fun setIconDrawable(iconDrawable: Drawable) {
        iconView.setImageDrawable(iconDrawable)
    }

    fun setIconResource(@DrawableRes drawableRes: Int) {
        iconView.setImageResource(drawableRes)
    }
}
