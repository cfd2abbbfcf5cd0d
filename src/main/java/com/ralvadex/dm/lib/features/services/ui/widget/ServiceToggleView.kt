package com.ralvadex.dm.lib.features.services.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.ralvadex.dm.lib.R

class ServiceToggleView @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val iconView: ImageView
  private val titleView: TextView
  private val descriptionView: TextView
  private val toggleSwitch: Switch

  // Sets the state without notifying the toggle listener
  fun setChecked(checked: Boolean) {
    ignoreChanges = true
    toggleSwitch.isChecked = checked
    ignoreChanges = false
  }

  init {
    orientation = HORIZONTAL

    inflate(context, R.layout.view_service_toggle, this)

    iconView = findViewById(R.id.icon)
    titleView = findViewById(R.id.title)
    descriptionView = findViewById(R.id.description)
    toggleSwitch = findViewById(R.id.toggle)

    // Reads the icon, title and description from XML; a missing icon gives a null drawable and no
    // image.
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.ServiceToggleView,0,0)

    iconView.setImageDrawable(attributes.getDrawable(R.styleable.ServiceToggleView_android_icon))
    title = attributes.getString(R.styleable.ServiceToggleView_itemTitle)
    description = attributes.getString(R.styleable.ServiceToggleView_android_description)

    attributes.recycle()

    // Changes made through setChecked are filtered out here, so only user toggles reach the
    // listener.
    toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (!ignoreChanges) {
        onToggleChangedListener?.invoke(isChecked)
      }
    }
  }

  var title: CharSequence?
    get() = titleView.text
    set(value) {
      titleView.text = value
    }

  var description: CharSequence?
    get() = descriptionView.text
    set(value) {
      descriptionView.text = value
    }

  var onToggleChangedListener: ((Boolean) -> Unit)? = null

  /**
   * The initializer runs after init, but it only sets false again and init never sets it to true.
   */
  private var ignoreChanges = false
}
