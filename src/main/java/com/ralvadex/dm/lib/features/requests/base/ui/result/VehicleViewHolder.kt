/*
 * Binds one vehicle row: name, year, image and state icon. bindVehicleData branches on the
 * VehicleData kind and sends image URLs through loadImage and the state through bindVehicleState.
 * The empty case resets the texts to blank and the image to the placeholder. The placeholder
 * drawable is loaded once per holder and shared by every bind.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.BaseViewHolder
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState

internal class VehicleViewHolder(itemView: View): BaseViewHolder(itemView) {

    private val nameText: TextView? = itemView.findViewById(ViewIds.vehicle_name)
    private val vehicleImage: ImageView? = itemView.findViewById(ViewIds.vehicle_image)
    private val yearText: TextView? = itemView.findViewById(ViewIds.vehicle_year)
    private val stateIcon: ImageView? = itemView.findViewById(ViewIds.vehicle_state)

    private val placeholderDrawable = itemView.context.getDrawable(DrawableRes.vehicle_placeholder)

    private fun loadImage(url: String?) {
        // A null URL shows the placeholder at once. Otherwise the URL and the placeholder are
        // passed to ImageLoader.displayUncached.
        if (url == null) vehicleImage?.setImageDrawable(placeholderDrawable)
        else ImageLoader.displayUncached(vehicleImage, url, placeholderDrawable)
    }

    private fun bindVehicleState(state: UserVehicleState?) {
        val iconRes = state?.iconRes

        // The icon is visible only when the state exists and has an icon. A null state or null
        // iconRes hides the icon and clears its drawable.
        stateIcon?.apply { visibility = if (iconRes != null) View.VISIBLE else View.GONE }

        if (iconRes != null) stateIcon?.apply { setImageResource(iconRes) }
        else stateIcon?.apply { setImageDrawable(null) }
    }

    fun bindVehicleData(vehicleData: VehicleData) {
        // EmptyVehicleData is an object, so this equality check matches only that singleton.
        if (vehicleData == VehicleData.EmptyVehicleData) {
            nameText?.apply { text = "" }
            yearText?.apply { text = "" }
            vehicleImage?.apply { setImageDrawable(placeholderDrawable) }
            stateIcon?.apply { setImageDrawable(null) }
        } else {
            when (vehicleData) {
                is VehicleData.Vehicle -> {
                    val vehicle = vehicleData.vehicle
                    
                    nameText?.apply { text = vehicle.vehicleName }
                    yearText?.apply { text = vehicle.vehicleYear?.toString() }
                    loadImage(vehicle.vehicleImage?.url)
                    
                    bindVehicleState(vehicle.state)
                }
                is VehicleData.Catalog -> {
                    val vehicle = vehicleData.vehicle
                    
                    nameText?.apply { text = vehicle.name }
                    loadImage(vehicle.thumbnail?.url)
                    
                    // Catalog vehicles carry no user state, so passing null hides the state icon.
                    bindVehicleState(null)
                }
                else -> {}
            }
        }
    }

    fun setOnClickAction(action: () -> Unit) {
        // Replaces any earlier listener on the whole row, so only the latest action runs.
        itemView.setOnClickListener { action() }
    }

    constructor(containerView: View, holderRootId: Int) : this(containerView.findViewById<View>(holderRootId))
}
