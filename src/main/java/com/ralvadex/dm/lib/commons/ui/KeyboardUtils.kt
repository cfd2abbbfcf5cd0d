/*
 * View extensions that hide or show the soft keyboard through the window insets controller, or
 * focus the view and toggle the keyboard through the input method manager after a post.
 */
package com.ralvadex.dm.lib.commons.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal fun View.hideKeyboard() {
    // Nothing happens when the view has no insets controller.
    ViewCompat.getWindowInsetsController(this)?.let {
        it.hide(WindowInsetsCompat.Type.ime())
    }
}

internal fun View.showKeyboard() {
    ViewCompat.getWindowInsetsController(this)?.let {
        it.show(WindowInsetsCompat.Type.ime())
    }
}

/**
 * The focus and toggle run from the view's message queue, after the current call returns, not
 * inside it.
 */
internal fun View.showKeyboardDeferred() {
    post {
        focusAndToggleKeyboard()
    }
}

private fun View.focusAndToggleKeyboard() {
    requestFocus()

    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}
