/*
 * Card-coloured vertical block that shows a title above a value, taken from the itemTitle and
 * android:value attributes or set through the title and value properties. Init inflates the layout
 * and finds both text views before applying the attributes through the setters, which depend on
 * those views. A missing attribute yields null, which leaves that text empty.
 */
package com.ralvadex.dm.lib.features.services.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.R

class RequestPropertyView @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val titleView: TextView
  private val valueView: TextView

  init {
    orientation = VERTICAL
    background = ColorDrawable(ContextCompat.getColor(context, R.color.card_background))

    inflate(context, R.layout.view_request_property, this)

    titleView = findViewById(R.id.title)
    valueView = findViewById(R.id.value)

    val attributes = context.obtainStyledAttributes(attrs, R.styleable.RequestPropertyView, 0, 0)

    // The run blocks make the name resolve to the property setter, not to the constructor
    // parameter.
    run { title = attributes.getString(R.styleable.RequestPropertyView_itemTitle) }
    run { value = attributes.getString(R.styleable.RequestPropertyView_android_value) }

    attributes.recycle()
  }

  var title: CharSequence?
    get() = titleView.text
    set(value) {
      titleView.text = value
    }

  var value: CharSequence?
    get() = valueView.text
    set(value) {
      valueView.text = value
    }
}
