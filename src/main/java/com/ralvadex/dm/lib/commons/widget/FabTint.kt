package com.ralvadex.dm.lib.commons.widget

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Tints a floating action button's background with a color resource.
 */
object FabTint {

    @JvmStatic
    fun setTint(fab: FloatingActionButton, @ColorRes colorRes: Int) {
        fab.backgroundTintList = ContextCompat.getColorStateList(fab.context, colorRes)
    }
}
