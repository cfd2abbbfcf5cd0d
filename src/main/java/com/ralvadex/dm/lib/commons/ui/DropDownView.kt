/*
 * Shows a value in a read-only text field with a floating title and a drop-down arrow, and hands
 * taps to a caller-supplied handler instead of accepting typed input. The layout is inflated once
 * in init, and the field is set up so the only way to change its text is setContent. setEditable
 * holds one flag that controls both whether taps reach the handler and whether the arrow is drawn.
 */
package com.ralvadex.dm.lib.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.google.android.material.textfield.TextInputLayout

class DropDownView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, i: Int = 0) : FrameLayout(context, set, i) {

    private val textInputLayout: TextInputLayout
    private val editText: EditText

    private var editable = true
    private var clickHandler: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_drop_down, this, true)
        textInputLayout = findViewById(ViewIds.text_input_layout)
        editText = findViewById(ViewIds.edit_text)

        // With focus, key handling and the cursor disabled, a tap never brings up the keyboard and
        // only fires the click listener below.
        with(editText) {
            isFocusable = false
            isFocusableInTouchMode = false
            setOnKeyListener(null)
            isCursorVisible = false
        }

        updateEndIcon(true)
        editText.setOnClickListener {
            dispatchClick()
        }
    }

    /**
     * Taps are dropped while not editable, and also when no handler has been set.
     */
    private fun dispatchClick() {
        if (editable) {
            clickHandler?.run()
        }
    }

    /**
     * Passing false clears the end drawable, so a non-editable field shows no arrow.
     */
    private fun updateEndIcon(visible: Boolean) {
        val iconResId = if (visible) DrawableRes.ic_arrow_drop_down else 0
        val icon = if (visible) context.getDrawable(iconResId) else null
        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        editText.invalidate()
    }

    fun setContent(content: String?) {
        editText.setText(content)
    }

    fun setEditable(enabled: Boolean) {
        editable = enabled
        updateEndIcon(enabled)
    }

    fun setOnClick(handler: Runnable?) {
        clickHandler = handler
    }

    /**
     * This always stores a non-null Runnable, even when onClick is null; such a handler then does
     * nothing when run.
     */
    fun setOnClick(onClick: (() -> Unit)?) {
        clickHandler = Runnable {
            onClick?.invoke()
        }
    }

    fun setTitle(title: String?) {
        textInputLayout.hint = title
    }

}
