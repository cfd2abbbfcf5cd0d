package com.ralvadex.dm.lib.core.utils.ui

import android.content.Context
import android.view.View

/**
 * True when the configuration lays text out right to left.
 */
fun Context.isRTL(): Boolean =
    resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
