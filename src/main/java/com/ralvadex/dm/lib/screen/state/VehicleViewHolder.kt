/*
 * Holds and fills one vehicle row in the list. The ViewGroup constructor inflates the row layout
 * and delegates to the View constructor, which looks up the child views once. bind then writes a
 * VehicleViewData into them each time the row is reused. Every visibility and the image are set on
 * both branches, so nothing from an earlier vehicle stays in a recycled row.
 */
package com.ralvadex.dm.lib.screen.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.images.DefaultImageCallback
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.core.picasso.PointCache
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils2
import com.ralvadex.dm.lib.extensions.UserVehicleMapper
import com.ralvadex.dm.lib.features.profile.model.UserVehicleState

class VehicleViewHolder : RecyclerView.ViewHolder {
    private var vehicleImageView: ImageView? = null
    /**
     * Readable from outside the holder, but assigned only here in the constructor.
     */
    var statusIcon: ImageView? = null
        private set
    private var currentIcon: ImageView? = null
    private var nameText: TextView? = null
    private var detailText: TextView? = null

    /**
     * An id missing from the layout leaves its field null, and bind skips that view through ?.
     * calls.
     */
    constructor(view: View) : super(view) {
        view.run {
            val root = findViewById<ConstraintLayout>(ViewIds.vehicle_item_root)
            vehicleImageView = findViewById<ImageView>(ViewIds.vehicle_image)
            statusIcon = findViewById<ImageView>(ViewIds.vehicle_status_icon)
            nameText = findViewById<TextView>(ViewIds.vehicle_name)
            detailText = findViewById<TextView>(ViewIds.vehicle_number)
            currentIcon = findViewById<ImageView>(ViewIds.current_vehicle_icon)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    constructor(parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_vehicle, parent, false))

    fun bind(model: VehicleViewData) {
        val vehicle = model.userVehicle

        nameText?.text = vehicle.model.name
        detailText?.text = UserVehicleMapper.getVehicleNumber(vehicle)

        // NOT_CONNECTED hides the status icon; any other state shows the icon resource that state
        // provides.
        if (vehicle.state == UserVehicleState.NOT_CONNECTED) {
            statusIcon?.visibility = View.GONE
        } else {
            statusIcon?.run {
                visibility = View.VISIBLE
                setImageResource(vehicle.state.iconRes)
            }
        }

        // Only the row built from the selected vehicle shows the current-vehicle marker.
        currentIcon?.visibility = if (model.isCurrent) View.VISIBLE else View.GONE

        vehicleImageView?.run {
            val imageLink = UserVehicleMapper.getVehicleImageUrl(vehicle)

            // With no image link the image is cleared, so a recycled row does not show another
            // vehicle's picture.
            if (imageLink != null) {
                // The resize target comes from the vehicle_image_size dimension in pixels, passed
                // through PointCache.getPointForDpSize with factor 1.0 and then
                // DisplayUtils2.fitToDisplay.
                ImageLoader.displayResizedWithCallback(
                    this,
                    imageLink,
                    DisplayUtils2.fitToDisplay(
                        context,
                        PointCache.getPointForDpSize(
                            context,
                            1.0,
                            context.resources.getDimensionPixelSize(DimenIds.vehicle_image_size)
                        )
                    ),
                    DefaultImageCallback())
            } else {
                setImageDrawable(null)
            }
        }
    }
}
