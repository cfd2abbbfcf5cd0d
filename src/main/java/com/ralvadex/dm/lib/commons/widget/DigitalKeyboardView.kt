/*
 * Keypad view that inflates its layout, binds ten digit buttons and a delete button, and forwards
 * their clicks to the onNumClick, onDeleteClick and onDeleteLongClick callbacks. Each callback
 * setter wraps the given lambda so that it runs only while keyboardEnabled is true, and that check
 * happens at click time. isDeleteEnabled controls the delete button's enabled state and fades it
 * in or out. Java-facing setters reach the same properties under renamed JVM names.
 */
package com.ralvadex.dm.lib.commons.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds

class DigitalKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var keyboardEnabled = true
    private var deleteEnabled = false
    var onDeleteClick: () -> Unit = {}
        set(value) {
            // The guard reads keyboardEnabled on every click, so toggling isKeyboardEnabled later
            // takes effect without setting the callback again. The unwrapped default {} does
            // nothing, so it needs no guard.
            field = { if (keyboardEnabled) { value() } }
        }
    var onDeleteLongClick: () -> Unit = {}
        set(value) {
            field = { if (keyboardEnabled) { value() } }
        }
    var onNumClick: (Digit) -> Unit = {}
        set(value) {
            field = { digit -> if (keyboardEnabled) { value(digit) } }
        }

    var isDeleteEnabled: Boolean
        get() = deleteEnabled
        set(value) {
            deleteEnabled = value
            // The fade runs every time the flag is set, even when the new value equals the current
            // one.
            updateDeleteButton()
        }

    var isKeyboardEnabled: Boolean
        get() = keyboardEnabled
        set(value) {
            // Only the flag changes. The buttons stay enabled, and clicks are dropped inside the
            // wrapped callbacks instead.
            keyboardEnabled = value
        }


    /** Setters under the names the Java-style callers use. */
    @JvmName("changeKeyboardEnabled")
    fun setKeyboardEnabled(enabled: Boolean) {
        isKeyboardEnabled = enabled
    }

    @JvmName("changeDeleteEnabled")
    fun setDeleteEnabled(enabled: Boolean) {
        isDeleteEnabled = enabled
    }

    /**
     * The property setter for onNumClick compiles to the same JVM name and parameter type, so
     * JvmName is needed to avoid a signature clash; Java sees this method as changeOnNumClick. The
     * same applies to the other renamed setters.
     */
    @JvmName("changeOnNumClick")
    fun setOnNumClick(listener: (Digit) -> Unit) {
        onNumClick = listener
    }

    @JvmName("changeOnDeleteClick")
    fun setOnDeleteClick(listener: () -> Unit) {
        onDeleteClick = listener
    }

    @JvmName("changeOnDeleteLongClick")
    fun setOnDeleteLongClick(listener: () -> Unit) {
        onDeleteLongClick = listener
    }

    init {
        val ctx = context
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Passing attachToRoot true adds the layout's children to this LinearLayout. This must
        // happen before the findViewById calls below, which look up the buttons.
        LayoutInflater.from(ctx).inflate(LayoutIds.view_digital_keyboard, this, true)

        setBackgroundColor(ContextCompat.getColor(ctx, ColorIds.digital_keyboard_background))

        Digit.digitA.bindDigit(ViewIds.digit_button_a)
        Digit.digitB.bindDigit(ViewIds.digit_button_b)
        Digit.digitC.bindDigit(ViewIds.digit_button_c)
        Digit.digitD.bindDigit(ViewIds.digit_button_d)
        Digit.digitE.bindDigit(ViewIds.digit_button_e)
        Digit.digitF.bindDigit(ViewIds.digit_button_f)
        Digit.digitG.bindDigit(ViewIds.digit_button_g)
        Digit.digitH.bindDigit(ViewIds.digit_button_h)
        Digit.digitI.bindDigit(ViewIds.digit_button_i)
        Digit.digitJ.bindDigit(ViewIds.digit_button_j)

        findViewById<View>(ViewIds.delete_button).run {
            // These listeners read the property at click time, so callbacks assigned after
            // construction are still used.
            setOnClickListener { onDeleteClick() }
            setOnLongClickListener { onDeleteLongClick(); true }
        }

        // The button starts fully transparent. With deleteEnabled false by default, the following
        // call leaves it hidden and disabled, and enabling it later fades it in from 0.
        findViewById<View>(ViewIds.delete_button).alpha = 0f
        updateDeleteButton()
    }

    private fun Digit.bindDigit(id: Int) {
        // Each button displays the text of the Digit it is bound to and reports that same Digit
        // instance when clicked.
        findViewById<TextView>(id).run {
            text = this@bindDigit.text
            setOnClickListener {
                onNumClick(this@bindDigit)
            }
        }
    }


    private fun updateDeleteButton() {
        findViewById<View>(ViewIds.delete_button).run {
            isEnabled = isDeleteEnabled
            // isEnabled changes immediately while alpha animates, so a button being disabled can
            // still be seen during its fade-out.
            animate().alpha(if (isDeleteEnabled) 1f else 0f).start()
        }
    }


}
