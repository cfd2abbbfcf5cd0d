/*
 * Single-slot cache pairing a string key with a drawable; each write replaces it.
 */
package com.ralvadex.dm.lib.commons.ui

import android.graphics.drawable.Drawable

internal object DrawableCache {
    var entry: Pair<String, Drawable>? = null
}
