/*
 * Card-coloured vertical layout that shows a description above an enroll button, both settable
 * from XML attributes or in code. The constructor inflates the layout into itself and looks up
 * both child views. It then routes the styled attributes through the description and enrollTitle
 * setters, so the lookups must come before those setters run. Button clicks are forwarded to
 * onEnrollClickListener, and a null listener makes taps do nothing.
 */
package com.ralvadex.dm.lib.features.services.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.R

class RequestEnrollView @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val descriptionView: TextView
  private val enrollButton: Button

  init {
    orientation = VERTICAL
    background = ColorDrawable(ContextCompat.getColor(context, R.color.card_background))

    inflate(context, R.layout.view_request_enroll, this)

    descriptionView = findViewById(R.id.description)
    enrollButton = findViewById(R.id.enroll_button)

    val attributes = context.obtainStyledAttributes(attrs, R.styleable.RequestEnrollView, 0, 0)

    run { description = attributes.getString(R.styleable.RequestEnrollView_android_description) }
    run { enrollTitle = attributes.getString(R.styleable.RequestEnrollView_enrollTitle) }

    // The typed array is recycled only after both reads; it must not be used afterwards.
    attributes.recycle()

    // The listener is read at click time, so replacing it later affects the clicks that follow.
    enrollButton.setOnClickListener {
      onEnrollClickListener?.invoke()
    }
  }

  var description: CharSequence?
    get() = descriptionView.text
    set(value) {
      descriptionView.text = value
    }

  var enrollTitle: CharSequence?
    get() = enrollButton.text
    set(value) {
      enrollButton.text = value
    }

  /**
   * Also settable through changeOnEnrollClickListener; that renamed function avoids a JVM
   * signature clash with this property's own setter.
   */
  var onEnrollClickListener: (() -> Unit)? = null

  /** Sets onEnrollClickListener, for callers that use the setter form. */
  @JvmName("changeOnEnrollClickListener")
  fun setOnEnrollClickListener(listener: () -> Unit) {
    onEnrollClickListener = listener
  }
}
