package com.ralvadex.dm.lib.commons.ui

import android.view.View

/**
 * The keyboard helpers of KeyboardUtils.kt under the names the screens call them by.
 */
object KeyboardUtils {

    @JvmStatic
    fun showKeyboard(view: View) = view.showKeyboard()

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()
}
