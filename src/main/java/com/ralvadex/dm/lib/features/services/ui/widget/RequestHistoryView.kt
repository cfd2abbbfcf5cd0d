/*
 * Vertical list that shows one row per request status, each reading as the formatted date, a dash,
 * then the state text. bindItems removes all children first, so each call fully replaces the
 * earlier rows, and an empty list leaves the view empty.
 */
package com.ralvadex.dm.lib.features.services.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toUserLocalDate
import com.ralvadex.dm.lib.presentation.requests.extensions.getRequestStateText

class RequestHistoryView @JvmOverloads constructor (
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    orientation = VERTICAL
  }

  fun bindItems(items: List<RequestStatus>, dateFormatter: DateTextFormatter) {
    removeAllViews()

    items.forEach { requestStatus ->
      LayoutInflater.from(context)
        .inflate(R.layout.item_request_history, this, false)
        .apply {
          findViewById<TextView>(R.id.label).let {
            // The timestamp is converted to the user's local date before formatting, and the state
            // text is resolved with the row's context.
            it.text = "${dateFormatter.formatDate(requestStatus.dateTime.toUserLocalDate())} - ${requestStatus.state.getRequestStateText(it.context)}"
          }
        }
        .let(::addView)
    }
  }
}
