/*
 * Binds the header row from HeaderData. A route header shows the score layout: a progress ring
 * filled from the score and colored by rank, a distance text, and the duration. A parking or
 * towing header hides that layout and shows only its duration in the parking layout. The value
 * formatter is handed in through create and kept for every bind. Clicks on the ring go through
 * dispatchScoreClick to the caller's Action.
 */
package com.ralvadex.dm.lib.history.detail.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.functional.Action
import com.ralvadex.dm.lib.commons.ui.ColorCircleProgressBar
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.telematics.ui.BaseHistoryAdapter
import com.ralvadex.dm.lib.efficiency.DrivingScoreUtils
import org.threeten.bp.Duration

/**
 * The formatter is held for the holder's lifetime and used on every bind of a route header.
 */
class ScoreViewHolder private constructor(
    view: View,
    private val valuesFormatter: ValueFormatter
) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup may return null if the layout lacks the id, so all uses go through safe calls.
     */
    private val scoreLayout = itemView.findViewById<LinearLayout>(ViewIds.score_layout)
    private val scoreTextLayout = itemView.findViewById<LinearLayout>(ViewIds.score_text_layout)
    private val scoreIcon = itemView.findViewById<ImageView>(ViewIds.score_icon)
    private val scoreValueText = itemView.findViewById<TextView>(ViewIds.score_value_text)
    private val scoreProgress = itemView.findViewById<ColorCircleProgressBar>(ViewIds.score_progress)
    private val durationLayout = itemView.findViewById<LinearLayout>(ViewIds.duration_layout)
    private val durationIcon = itemView.findViewById<ImageView>(ViewIds.duration_icon)
    private val durationText = itemView.findViewById<TextView>(ViewIds.duration_text)
    private val parkingLayout = itemView.findViewById<LinearLayout>(ViewIds.parking_layout)
    private val parkingIcon = itemView.findViewById<ImageView>(ViewIds.parking_icon)
    private val parkingText = itemView.findViewById<TextView>(ViewIds.parking_text)

    /**
     * Each branch sets both layouts' visibility, so a reused holder never shows the route and
     * parking content together.
     */
    fun bind(data: HeaderData, onScoreClick: Action) {
        when (data) {
            is HeaderData.RouteHeader -> {
                scoreLayout?.visibility = VISIBLE
                parkingLayout?.visibility = GONE
                // The distance is passed to formatDistanceRounded, so the text shown beside the score
                // comes from that formatter.
                scoreValueText?.text = valuesFormatter.formatDistanceRounded(data.distance)
                // The raw score passes through DrivingScoreUtils.toDecimal, and the result is
                // converted to Float before it reaches the ring.
                scoreProgress?.setCurrentValues(DrivingScoreUtils.toDecimal(data.scoreValue).toFloat())
                scoreProgress?.setColor(DrivingScoreUtils.levelToColor(data.scoreRank).toInt())
                // The listener captures onScoreClick from this bind, replacing any set by an
                // earlier bind.
                scoreProgress?.setOnClickListener { dispatchScoreClick(onScoreClick, it) }
                // Duration.ofSeconds wraps the seconds; for example, 3725 gives 1 hour, 2 minutes
                // and 5 seconds, which formatDuration turns into text.
                durationText?.text = BaseHistoryAdapter.formatDuration(
                    itemView.context,
                    Duration.ofSeconds(data.durationInSeconds)
                )
            }
            is HeaderData.ParkingTowingHeader -> {
                // Hiding scoreLayout hides the ring and score text that a reused holder may still
                // hold from a route header.
                scoreLayout?.visibility = GONE
                parkingLayout?.visibility = VISIBLE
                parkingText?.text = BaseHistoryAdapter.formatDuration(
                    itemView.context,
                    Duration.ofSeconds(data.durationInSeconds)
                )
            }
        }
    }

    private fun dispatchScoreClick(onScoreClick: Action, view: View) {
        onScoreClick.run()
    }

    companion object {
        @JvmStatic
        fun create(
            itemVew: View,
            valuesFormatter: ValueFormatter
        ): ScoreViewHolder {
            return ScoreViewHolder(itemVew, valuesFormatter)
        }
    }
}
