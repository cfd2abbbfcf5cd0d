package com.ralvadex.dm.lib.commons.utils.android

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.ralvadex.dm.lib.commons.ui.hideKeyboard as hideIme
import com.ralvadex.dm.lib.commons.ui.showKeyboard as showIme

/**
 * Keyboard calls for views that may not be bound (a fragment's optional views): a null view does
 * nothing.
 */
fun View?.hideKeyboard() {
    this?.hideIme()
}

fun View?.showKeyboard() {
    this?.showIme()
}

/**
 * Hides the soft keyboard shown for the given view's window.
 */
fun Context.hideSoftKeyboard(view: View?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view?.windowToken, 0)
}
