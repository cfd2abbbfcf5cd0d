/*
 * Fills the drawer header views from a SidebarHeaderState and wires its two click callbacks. Each
 * child view is looked up once and may be null, and a missing one is skipped. Both branches of
 * bind set the status icon, avatar, texts and settings button, so the same holder can be bound
 * again when the state changes.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.extensions.UserVehicleMapper
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState

/**
 * It extends RecyclerView.ViewHolder only to hold itemView, and it is built through create.
 */
internal class SidebarHeaderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val context = itemView.context

    private val headerLayout: ConstraintLayout? = itemView.findViewById(ViewIds.sidebarHeader)
    private val avatarImage: ImageView? = itemView.findViewById(ViewIds.headerImage)
    private val statusIcon: ImageView? = itemView.findViewById(ViewIds.headerStatusIcon)
    private val titleText: TextView? = itemView.findViewById(ViewIds.headerTitle)
    private val subtitleText: TextView? = itemView.findViewById(ViewIds.headerSubtitle)
    private val settingsButton: ImageView? = itemView.findViewById(ViewIds.headerSettingsButton)

    fun bind(
            state: SidebarHeaderState,
            onSettingsClick: () -> Unit,
            onHeaderClick: (SidebarHeaderState) -> Unit
    ) {
        // Listeners are set before the state check, so they are attached in the empty state too.
        headerLayout?.setOnClickListener { onHeaderClick(state) }
        settingsButton?.setOnClickListener { onSettingsClick() }

        // Empty state hides the status icon and settings button, shows the empty avatar, and puts
        // the same string in both title and subtitle.
        if (state == SidebarHeaderState.EmptyHeaderState) {
            statusIcon?.visibility = View.GONE
            avatarImage?.setImageResource(DrawableRes.sidebarEmptyAvatar)
            titleText?.setText(StringRes.sidebarEmptyHeader)
            subtitleText?.setText(StringRes.sidebarEmptyHeader)
            settingsButton?.visibility = View.GONE
        } else if (state is SidebarHeaderState.Data) {
            val v = state.vehicle
            val imageUrl = UserVehicleMapper.getVehicleImageUrl(v)
            titleText?.text = v.model.name
            subtitleText?.text = v.vehicleYear.toString()
            avatarImage?.also {
                // The placeholder is set first, so an earlier vehicle's image is replaced before
                // any new load. When the URL is null, the placeholder stays.
                it.setImageResource(DrawableRes.vehiclePlaceholder)
                imageUrl?.let { url ->
                    ImageLoader.displayTransformed(it, url, it.context.getDrawable(DrawableRes.vehiclePlaceholder))
                }
            }
            // A vehicle that is not connected shows no status icon; any other state shows that
            // state's icon resource.
            if (v.state == UserVehicleState.NOT_CONNECTED) {
                statusIcon?.visibility = View.GONE
            } else {
                statusIcon?.visibility = View.VISIBLE
                statusIcon?.setImageResource(v.state.iconRes)
            }

            settingsButton?.apply {
                // The settings button appears only when isCarListButtonAvailable is true.
                visibility = if (state.isCarListButtonAvailable) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {

        fun create(itemVew: View) = SidebarHeaderViewHolder(itemVew)
    }

}
