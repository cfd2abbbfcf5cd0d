/*
 * Shows the header row of a request result list. The icon and title come from the request type,
 * and the status line comes from the request state. For an existing request, buildStatusText
 * colours the label and the status name separately and orders them by layout direction. The views
 * are looked up once at construction and reused on every bind.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvitec.sdk.model.RequestState
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.core.utils.ui.isRTL
import com.ralvadex.dm.lib.extensions.stateName
import com.ralvadex.dm.lib.extensions.toCardColorResId
import com.ralvadex.dm.lib.extensions.toStatusColorResId

internal class RequestHeaderViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    private val context: Context = itemView.context

    /**
     * Each view is nullable, so a layout without one of these ids is tolerated: every later access
     * uses ?. and skips the missing view.
     */
    private var statusIcon: ImageView? = itemView.findViewById(ViewIds.request_header_icon)
    private var titleText: TextView? = itemView.findViewById(ViewIds.request_header_title)
    private var statusText: TextView? = itemView.findViewById(ViewIds.request_header_status)



    private fun buildStatusText(state: RequestState): CharSequence =
            context.run {
                val statusStringText = getString(state.stateName)
                val replaceText = resources.getString(StringRes.request_status)
                // The label takes the state's card colour and the status name takes the state's
                // status colour, so both colours follow the state.
                val requestIdTextStyle = ForegroundColorSpan(ContextCompat.getColor(this, state.toCardColorResId()))
                val requestStatusTextStyle = ForegroundColorSpan(ContextCompat.getColor(this, state.toStatusColorResId()))

                // Right-to-left layouts put the status name before the label
                if (isRTL()) {
                    // Example: a 4-character status and a 6-character label give a 12-character
                    // text. The status span covers 0..4 and the label span covers 6..12, so the
                    // space and colon at 4 and 5 stay uncoloured.
                    val styledText = SpannableString("$statusStringText :$replaceText")
                    styledText.setSpan(requestStatusTextStyle, 0, statusStringText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    styledText.setSpan(requestIdTextStyle, statusStringText.length + 2, styledText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    styledText
                } else {
                    val styledText = SpannableString("$replaceText: $statusStringText")
                    // The label span includes the colon and the space: a 6-character label and a
                    // 4-character status give label span 0..8 and status span 8..12.
                    styledText.setSpan(requestIdTextStyle, 0, replaceText.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    styledText.setSpan(requestStatusTextStyle, replaceText.length + 2, styledText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    styledText
                }
            }

    fun bind(headerData: RequestResultHeaderData) {

        val requestType = headerData.requestType
        val requestHeaderState = headerData.requestState

        statusIcon?.apply { setImageResource(requestType.labelResId) }
        titleText?.apply { setText(requestType.descriptionResId) }

        when (requestHeaderState) {
            RequestHeaderState.NewRequest -> statusText?.apply { setText(StringRes.request_status_new) }
            is RequestHeaderState.ExistedRequest -> statusText?.apply { setText(buildStatusText(requestHeaderState.requestStatus)) }
        }
    }

    /**
     * Uses the child of containerView with holderRootId as the item view, not containerView
     * itself.
     */
    constructor(containerView: View, holderRootId: Int) : this(containerView.findViewById<View>(holderRootId))
}
