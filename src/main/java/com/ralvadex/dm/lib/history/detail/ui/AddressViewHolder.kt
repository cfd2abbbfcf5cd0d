/*
 * Binds one list row that shows either a single address or a from/to pair of addresses, chosen by
 * the RouteAddressData variant passed to bind. The loading variants, UnknownAddressData and
 * UnsetAddressData, show placeholders with a running shimmer. The loaded variants,
 * ParkingAddressData and TowingAddressData, show the address text, stop the shimmer, and pass
 * clicks on the text to the caller's ValueConsumer with the matching LocatedAddress. Each branch
 * sets the visibility of both layouts, so a reused holder never shows both sections at once.
 */
package com.ralvadex.dm.lib.history.detail.ui

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.functional.ValueConsumer
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout

/**
 * The constructor is private, so holders are built only through create.
 */
class AddressViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once, when the holder is built. A lookup may return null if the inflated
     * layout lacks that id, which is why every use below goes through a safe call.
     */
    private val addressLayout = itemView.findViewById<LinearLayout>(ViewIds.single_address_layout)
    private val addressShimmer = itemView.findViewById<ShimmerLayout>(ViewIds.single_address_shimmer)
    private val addressText = itemView.findViewById<TextView>(ViewIds.single_address_text)
    private val addressPlaceholder = itemView.findViewById<View>(ViewIds.single_address_placeholder)
    private val routeLayout = itemView.findViewById<LinearLayout>(ViewIds.route_addresses_layout)
    /**
     * These views carry the start_address ids and show the towing's starting address, addressFrom.
     */
    private val routeShimmer = itemView.findViewById<ShimmerLayout>(ViewIds.start_address_shimmer)
    private val routeText = itemView.findViewById<TextView>(ViewIds.start_address_text)
    private val routePlaceholder = itemView.findViewById<View>(ViewIds.start_address_placeholder)
    /**
     * These views carry the finish_address ids and show the towing's destination, addressTo.
     */
    private val durationShimmer = itemView.findViewById<ShimmerLayout>(ViewIds.finish_address_shimmer)
    private val durationText = itemView.findViewById<TextView>(ViewIds.finish_address_text)
    private val durationPlaceholder = itemView.findViewById<View>(ViewIds.finish_address_placeholder)

    /**
     * Unknown and Parking use the single-address layout, while Unset and Towing use the two-line
     * route layout. Each call replaces the click listeners set by the previous bind.
     */
    fun bind(data: RouteAddressData, onAddressClick: ValueConsumer<LocatedAddress>) {
        when (data) {
            RouteAddressData.UnknownAddressData -> {
                addressLayout?.visibility = VISIBLE
                routeLayout?.visibility = GONE
                addressPlaceholder?.visibility = VISIBLE
                addressText?.visibility = GONE
                // Swapping in a no-op listener keeps a reused holder from still firing the click
                // of an address it showed before.
                addressText?.setOnClickListener(::onAddressPlaceholderClick)
                addressShimmer?.startShimmerAnimation()
            }
            is RouteAddressData.ParkingAddressData -> {
                addressLayout?.visibility = VISIBLE
                routeLayout?.visibility = GONE
                addressPlaceholder?.visibility = GONE
                addressText?.visibility = VISIBLE
                addressText?.text = data.address.text
                // The lambda captures this call's data, so a click reports the address bound now,
                // not that of an earlier row.
                addressText?.setOnClickListener {
                    handleAddressClick(onAddressClick, data, it)
                }
                addressShimmer?.stopShimmerAnimation()
            }
            RouteAddressData.UnsetAddressData -> {
                addressLayout?.visibility = GONE
                routeLayout?.visibility = VISIBLE
                routeText?.visibility = GONE
                // As in the unknown branch, both route lines get no-op listeners while their
                // placeholders and shimmers run.
                routeText?.setOnClickListener(::onRoutePlaceholderClick)
                routePlaceholder?.visibility = VISIBLE
                routeShimmer?.startShimmerAnimation()
                durationText?.visibility = GONE
                durationText?.setOnClickListener(::onDurationPlaceholderClick)
                durationPlaceholder?.visibility = VISIBLE
                durationShimmer?.startShimmerAnimation()
            }
            is RouteAddressData.TowingAddressData -> {
                addressLayout?.visibility = GONE
                routeLayout?.visibility = VISIBLE
                routeText?.visibility = VISIBLE
                routeText?.text = data.addressFrom.text
                routeText?.setOnClickListener {
                    handleStartClick(onAddressClick, data, it)
                }
                routePlaceholder?.visibility = GONE
                routeShimmer?.stopShimmerAnimation()
                durationText?.visibility = VISIBLE
                durationText?.text = data.addressTo.text
                durationText?.setOnClickListener {
                    handleFinishClick(onAddressClick, data, it)
                }
                durationPlaceholder?.visibility = GONE
                durationShimmer?.stopShimmerAnimation()
            }
        }
    }

    /**
     * This is registered only from the Parking branch, so the cast holds there; any other variant
     * would throw ClassCastException.
     */
    private fun handleAddressClick(
        onAddressClick: ValueConsumer<LocatedAddress>,
        data: RouteAddressData,
        view: View
    ) {
        onAddressClick.accept((data as RouteAddressData.ParkingAddressData).address)
    }

    /**
     * This is registered only from the Towing branch and delivers the starting address.
     */
    private fun handleStartClick(
        onAddressClick: ValueConsumer<LocatedAddress>,
        data: RouteAddressData,
        view: View
    ) {
        onAddressClick.accept((data as RouteAddressData.TowingAddressData).addressFrom)
    }

    /**
     * This is registered only from the Towing branch and delivers the destination address.
     */
    private fun handleFinishClick(
        onAddressClick: ValueConsumer<LocatedAddress>,
        data: RouteAddressData,
        view: View
    ) {
        onAddressClick.accept((data as RouteAddressData.TowingAddressData).addressTo)
    }

    private fun onAddressPlaceholderClick(view: View) {
        // No action while the address is loading
    }

    private fun onRoutePlaceholderClick(view: View) {
        // No action while the address is loading
    }

    private fun onDurationPlaceholderClick(view: View) {
        // No action while the address is loading
    }

    companion object {
        @JvmStatic
        fun create(itemVew: View): AddressViewHolder {
            return AddressViewHolder(itemVew)
        }
    }
}
