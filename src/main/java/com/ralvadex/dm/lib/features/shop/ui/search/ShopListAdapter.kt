/*
 * Binds vehicle search results into list rows. It creates a ShopListViewHolder from the item
 * layout, then fills the image, condition, title, year, price, trim and compare marker from each
 * ShopListItem. Mileage and price formatting is delegated to the injected formatters.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import com.ralvadex.dm.lib.core.picasso.ImageLoader

internal class ShopListAdapter(context: Context,
                               private val priceFormatter: CurrencyFormatter,
                               private val valuesFormatter: ValueFormatter,
                               private val showUsedInfo: Boolean,
                               itemClickListener: (ShopListItem, Int) -> Unit
) : BaseRecyclerAdapter<ShopListItem, ShopListViewHolder>(ShopListItem::class.java, context, itemClickListener) {

	/**
	 * Loaded once per adapter and reused as the fallback image for every row.
	 */
	private val placeholderImage: Drawable? = getContext().getDrawable(DrawableRes.vehicle_placeholder)

	override fun onCreateHolder(parent: ViewGroup): ShopListViewHolder {
		val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_shop_list, parent, false)
		return ShopListViewHolder(itemView)
	}

	override fun onBindHolder(item: ShopListItem, holder: ShopListViewHolder) {
		val (vehicleInfo, isVehicleCompared) = item

		val images = vehicleInfo.images
		// Only the first image is shown; a null or empty list falls back to the placeholder.
		if (!images.isNullOrEmpty()) {
			ImageLoader.displayWithFlags(holder.image, images[0], placeholderImage, false, true)
		} else {
			holder.image?.setImageDrawable(placeholderImage)
		}

		// For the condition label, a used vehicle with mileage 12000 gets formatDistanceKm(12000),
		// a null or zero mileage gets the used string, and a new vehicle gets the new string.
		if (showUsedInfo) {
			holder.conditionLabel?.visibility = View.VISIBLE
			if (vehicleInfo.getUsed()) {
				val mileage = vehicleInfo.mileage?.toInt() ?: 0
				if (mileage > 0) {
					holder.conditionLabel?.text = valuesFormatter.formatDistanceKm(mileage)
				} else {
					holder.conditionLabel?.text = getContext().getString(StringRes.shop_condition_used)
				}
			} else {
				holder.conditionLabel?.text = getContext().getString(StringRes.shop_condition_new)
			}
		} else {
			holder.conditionLabel?.visibility = View.GONE
		}

		holder.makeModelText?.text = vehicleInfo.brand.name
		holder.yearText?.text = vehicleInfo.prodYear.toInt().toString()
		holder.priceText?.text = priceFormatter.formatCurrency(vehicleInfo.price, vehicleInfo.currencyCode)
		// Price and distance views are mutually exclusive: a null price hides the price view and
		// shows the distance view instead.
		holder.priceText?.visibility = if (vehicleInfo.price != null) View.VISIBLE else View.GONE
		holder.distanceText?.visibility = if (vehicleInfo.price == null) View.VISIBLE else View.GONE
		// Trim reads "model, modification", or just the model name when the modification is null
		// or empty.
		holder.trimText?.text = if (vehicleInfo.modificationName.isNullOrEmpty()) vehicleInfo.model.name else vehicleInfo.model.name + ", " + vehicleInfo.modificationName
		holder.compareView?.visibility = if (isVehicleCompared) View.VISIBLE else View.GONE
	}
}
