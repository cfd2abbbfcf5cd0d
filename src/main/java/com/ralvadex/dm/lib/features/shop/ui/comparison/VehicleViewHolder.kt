/*
 * Holds one vehicle column of the comparison table. The image, delete button and text views are
 * looked up once from the inflated layout, and swipe callbacks drive the root MotionLayout's
 * transition.
 */
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.widget.tableview.TableHolder
import com.ralvadex.dm.lib.commons.widget.tableview.adapter.recyclerview.holder.RecyclerHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.abs

class VehicleViewHolder(parent: ViewGroup): RecyclerHolder(
        parent,
        R.layout.vwt_view_item_shop_comparison_table_vehicle
), TableHolder {

    val vehicleImage: ImageView = itemView.findViewById(R.id.vehicle_image)
    val deleteButton: FloatingActionButton =
            itemView.findViewById(R.id.delete_vehicle_button)
    val typeText: TextView = itemView.findViewById(R.id.vehicle_type)
    val brandText: TextView = itemView.findViewById(R.id.vehicle_brand)
    val yearText: TextView = itemView.findViewById(R.id.vehicle_year)
    val priceText: TextView = itemView.findViewById(R.id.vehicle_price)
    val modelText: TextView = itemView.findViewById(R.id.vehicle_model)

    /**
     * The cast requires the layout's root view to be a MotionLayout. Any other root makes
     * construction throw ClassCastException.
     */
    private val motionLayout = itemView as MotionLayout

    /**
     * Progress is the absolute offset divided by total, so swipe direction is ignored. For
     * example, an offset of -30 with a total of 120 gives 0.25. The value is not clamped, and a
     * total of zero yields Infinity or NaN.
     */
    override fun onSwipeProgress(offset: Float, total: Float) {
        motionLayout.setProgress(abs(offset) / total)
    }

}
