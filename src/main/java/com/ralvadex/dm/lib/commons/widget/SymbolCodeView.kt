/*
 * Code entry view that shows a string one character per cell, puts a blinking cursor drawable on
 * the first empty cell, and has an error state that recolours and shakes the cells. Cell count,
 * margin and drawables come from XML attributes, and the cells are inflated once in init, so the
 * length is fixed after construction. Text arrives through afterTextChanged, when the view is
 * registered as a TextWatcher, or through setValue. Both paths go through updateValue, which
 * re-renders the cells and reports the value along with whether the user caused the change.
 */
package com.ralvadex.dm.lib.commons.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableIds
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StyleableIds
import com.ralvadex.dm.lib.ViewIds
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 *  Code input that shows each entered symbol in its own cell.
 *
 */
class SymbolCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TextWatcher {

    private var onCodeChanged: ((String, Boolean) -> Unit)? = null

    /**
     * This value must be final before the cell loop in init runs, because that loop creates
     * exactly this many cells.
     */
    private var length = 8
    private var value: String = ""

    private var cellMargin: Int = 0

    @DrawableRes
    private var cellBackgroundRes: Int = DrawableIds.symbol_code_background

    @DrawableRes
    private var errorBackgroundRes: Int = DrawableIds.symbol_code_error_background

    @DrawableRes
    private var cursorDrawableRes: Int = DrawableIds.symbol_code_cursor

    private val container: LinearLayout
    private var errorView: TextView? = null
    private val cellViews = mutableListOf<TextView>()

    private var blinkAnimator: ValueAnimator? = null

    init {
        attrs?.let {
            // Attributes are read only when the view is inflated from XML; a view created in code
            // keeps the defaults above.
            val a = context.theme.obtainStyledAttributes(
                it,
                StyleableIds.SymbolCodeView,
                defStyleAttr, 0)
            length =
                a.getInt(StyleableIds.SymbolCodeView_symbolCount, 8)
            cellMargin = a.getDimension(
                StyleableIds.SymbolCodeView_symbolMargin,
                resources.getDimension(DimenIds.symbol_code_margin)
            ).toInt()
            cellBackgroundRes =
                a.getResourceId(StyleableIds.SymbolCodeView_symbolBackground, cellBackgroundRes)
            errorBackgroundRes =
                a.getResourceId(StyleableIds.SymbolCodeView_errorBackground, errorBackgroundRes)
            cursorDrawableRes =
                a.getResourceId(StyleableIds.SymbolCodeView_cursor, cursorDrawableRes)
            a.recycle()
        }

        val layoutInflater = LayoutInflater.from(context)

        layoutInflater.inflate(LayoutIds.view_symbol_code, this, true)

        container = findViewById(ViewIds.symbol_codes_container)
        errorView = findViewById(ViewIds.symbol_code_error)

        cellViews.clear()

        // Only cells after the first get a start margin, so n cells have n-1 gaps and no outer
        // margin. For example, 8 cells with a margin of 4 px add 28 px in total.
        repeat(length) { idx ->
            val cellView = (layoutInflater.inflate(
                LayoutIds.item_symbol_code,
                container,
                false
            ) as TextView).also { cellViews.add(it) }
            if (idx > 0) {
                (cellView.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = cellMargin
                }
            }
            container.addView(cellView)
        }
        // An empty render blanks every cell and starts the cursor blinking in cell 0.
        renderCells("")
    }

    private fun updateValue(value: String, userTriggered: Boolean) {
        // Longer input is silently ignored, and the value, the cells and the listener stay
        // unchanged. For example, a 9-character paste into 8 cells does nothing.
        if (value.length <= length) {
            this.value = value
            renderCells(value)
            onCodeChanged?.invoke(this.value, userTriggered)
        }
    }

    /**
     * Updates the TextView cells
     *
     */
    private fun renderCells(value: String) {
        // Cancelling the old blink triggers ClearDrawablesListener, which removes the cursor from
        // the cell that had it before.
        stopBlink()
        // Filled cells get their character and the normal background, which also removes an error
        // background set by setError.
        value.toCharArray().forEachIndexed { index, char ->
            cellViews[index].text = char.toString()
            cellViews[index].setBackgroundResource(cellBackgroundRes)
        }

        if (value.length < length) {
            // All cells after the text are blanked, and only the first of them gets the cursor.
            // With 3 characters in 8 cells, cells 3 to 7 are blanked and cell 3 blinks. A full
            // code shows no cursor.
            repeat(cellViews.size - value.length) {
                val cellIndex = value.length + it
                cellViews[cellIndex].text = ""
                if (it == 0) {
                    startBlink(cellViews[cellIndex])
                }
                cellViews[cellIndex].setBackgroundResource(cellBackgroundRes)
            }
        }
        errorView?.text = null
    }

    /**
     * Starts the cursor blinking animation.
     *
     */
    private fun startBlink(view: TextView) {
        blinkAnimator?.cancel()
        blinkAnimator = ObjectAnimator.ofFloat(0f, 1f)
        blinkAnimator?.apply {
            // The animation runs 0 to 1 and back forever, with 400 ms per leg. The cursor drawable
            // is shown while the value is above 0.3 and removed below that.
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 400L

            addUpdateListener { a ->
                val v = a.animatedValue as Float
                if (v > 0.3f) {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        cursorDrawableRes,
                        0, 0, 0)
                } else {
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0)
                }
            }
            // When the animation is cancelled, this cell's drawable is cleared, so the cursor is
            // not left behind whichever phase it was in.
            addListener(
                ClearDrawablesListener(
                    view
                )
            )
            start()
        }
    }

    /**
     * Stops the cursor blinking animation.
     *
     */
    private fun stopBlink() {
        blinkAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cursor is restarted here because onDetachedFromWindow stopped it; nothing starts
        // when every cell is full.
        if (value.length < length) {
            startBlink(cellViews[value.length])
        }
    }

    override fun onDetachedFromWindow() {
        stopBlink()
        super.onDetachedFromWindow()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // The whole editable text replaces the value and is marked as user-triggered.
        updateValue(s.toString(), true)
    }

    /**
     * Clears this symbol code view.
     */
    fun clear() {
        // The value is set directly instead of going through updateValue, so the listener is not
        // notified of the clearing.
        value = ""
        renderCells("")
        invalidate()
    }

    fun getValue() = value

    fun setValue(value: String) {
        // Values set programmatically are reported with userTriggered set to false.
        updateValue(value, false)
    }

    fun setOnSymbolCodeListener(action: (String, Boolean) -> Unit) {
        onCodeChanged = action
    }

    fun setError(@StringRes resId: Int) {
        setError(resources.getString(resId))
    }

    /**
     * Sets an error with custom text
     * @param text The text to set as an error message
     */
    fun setError(text: String) {
        // Error backgrounds remain until the next render, which any accepted value change or clear
        // triggers.
        errorView?.text = text
        cellViews.forEach {
            it.setBackgroundResource(errorBackgroundRes)
        }
        // Shakes the cells with a spring animation.
        SpringAnimation(container, DynamicAnimation.TRANSLATION_X).let {
            it.setSpring(SpringForce().apply {
                setDampingRatio(0.5F)
                setStiffness(1500F)
            })
            // Velocity is in pixels per second. A 500 px wide row starts at 50 px/s and springs
            // back to zero translation, and the damping ratio of 0.5 makes it oscillate before it
            // settles.
            it.setStartVelocity(container.width * 0.10F)
            it.animateToFinalPosition(0F)
        }
    }


}
