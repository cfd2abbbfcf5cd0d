/*
 * Table adapter for comparing vehicles side by side, with vehicles as column headers and
 * ComparisonCell values as cells. setLabels and setVehicles append a sentinel vehicle and a
 * placeholder cell. getItemType and getItemSpan detect them by reference and turn them into
 * EmptyHolder filler views sized from sizeProvider slot 5, while real cells and headers use slot
 * 0. Header binding wires the delete, image and title clicks to the constructor callbacks. Cell
 * binding formats each value through ComparisonCellFormatter and falls back to PLACEHOLDER when no
 * cell exists.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melvitec.sdk.model.StockVehicleFull
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.commons.widget.tableview.adapter.recyclerview.holder.RecyclerHolder
import com.ralvadex.dm.lib.commons.widget.tableview.base.TableAdapter
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter

class VehicleComparisonAdapter(
    private val valuesFormatter: ValueFormatter,
    private val priceFormatter: CurrencyFormatter,
    private val vehicleFormatter: ComparisonCellFormatter,
    private val onVehicleClickListener: (StockVehicleFull, ComparisonItemType) -> Unit,
    private val onDeleteVehicleClickListener: (StockVehicleFull) -> Unit
) : TableAdapter<StockVehicleFull, ComparisonCell>() {

    /**
     * Resolved on first use and then reused for every header image.
     */
    private val placeholderDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, DrawableRes.vehicle_placeholder)
    }

    /**
     * Compares with ===, so only the shared sentinel yields the empty type, not a separately built
     * empty vehicle.
     */
    override fun getItemType(position: Int): Int {
        return if (columnHeaderItems[position] === ComparisonPlaceholders.emptyVehicle) {
            ITEM_TYPE_EMPTY
        } else {
            ITEM_TYPE_VEHICLE
        }
    }

    /**
     * The sentinel column reports span 1; every real vehicle column reports 0.
     */
    override fun getItemSpan(position: Int): Int =
        if (columnHeaderItems[position] === ComparisonPlaceholders.emptyVehicle) 1 else 0

    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return if (viewType == ITEM_TYPE_VEHICLE) {
            val holder: RecyclerHolder = ComparisonPropertyViewHolder(parent)
            // Real cells use width slot 0, the same slot VehicleViewHolder headers use, so cells
            // line up under their vehicle.
            holder.itemView.layoutParams.width = sizeProvider.getSize(0)
            holder
        } else {
            EmptyHolder(parent).also {
                it.itemView.layoutParams.width = sizeProvider.getSize(5)
            }
        }
    }

    override fun onCreateColumnHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return if (viewType == 0) {
            VehicleViewHolder(parent).also {
                it.itemView.layoutParams.width = sizeProvider.getSize(0)
            }
        } else {
            EmptyHolder(parent).also {
                it.itemView.layoutParams.height = sizeProvider.getSize(5)
            }
        }
    }

    /**
     * Only vehicle headers are registered; filler headers are never tracked. Detach mirrors this,
     * so each registration is paired with its removal.
     */
    override fun onColumnHeaderAttached(holder: RecyclerHolder) {
        if (holder is VehicleViewHolder) {
            registerColumnHeader(holder)
        }
    }

    override fun onColumnHeaderDetached(holder: RecyclerHolder) {
        if (holder is VehicleViewHolder) {
            unregisterColumnHeader(holder)
        }
    }

    /**
     * Filler cells stay blank. A null cell shows PLACEHOLDER. Any other holder is cast to
     * ComparisonPropertyViewHolder, so a new cell holder type would need its own check here.
     */
    override fun bindLabel(holder: RecyclerHolder, s: ComparisonCell?, x: Int, y: Int) {
        if (holder is EmptyHolder) return
        val propertyValue = s?.let {
            vehicleFormatter.formatValue(it)
        } ?: PLACEHOLDER

        (holder as ComparisonPropertyViewHolder).valueView.text = propertyValue
    }

    override fun bindVehicle(holder: RecyclerHolder, v: StockVehicleFull?, columnIndex: Int) {
        // Skips null vehicles, filler holders and the sentinel; every other holder must be a
        // VehicleViewHolder.
        if (v != null && holder !is EmptyHolder && v != ComparisonPlaceholders.emptyVehicle) {
            val vehicleHolder = holder as VehicleViewHolder
            ImageLoader.displayWithPlaceholder(
                vehicleHolder.vehicleImage,
                v.getImages()?.firstOrNull(),
                placeholderDrawable
            )
            // Listeners capture this bind's vehicle and are set again on every bind, so a recycled
            // holder reports the vehicle it currently shows.
            vehicleHolder.deleteButton.setOnClickListener {
                onDeleteVehicleClickListener(v)
            }
            vehicleHolder.vehicleImage.setOnClickListener {
                onVehicleClickListener(v, ComparisonItemType.IMAGE)
            }
            // A click on the item outside the image reports TITLE; the image's own listener takes
            // image clicks and reports IMAGE.
            vehicleHolder.itemView.setOnClickListener {
                onVehicleClickListener(v, ComparisonItemType.TITLE)
            }
            vehicleHolder.typeText.text =
                if (v.getUsed()) {
                    // Used vehicles show mileage only when it is positive: 12000.0 becomes 12000
                    // and is formatted as km. Zero or missing mileage falls back to the used
                    // label.
                    val speed = v.getMileage()?.toInt()?.takeIf { it > 0 }
                    if (speed != null) valuesFormatter.formatDistanceKm(speed)
                    else context.getString(StringRes.vehicle_used)
                } else {
                    context.getString(StringRes.vehicle_new)
                }
            vehicleHolder.brandText.text = v.getBrand().getName()
            // The production year is truncated to an integer, so 2019.0 prints as 2019.
            vehicleHolder.yearText.text = v.getProdYear().toInt().toString()
            vehicleHolder.priceText.text = priceFormatter.formatCurrency(v.getPrice(), v.getCurrencyCode())
            // A model X with modification Y yields "X,Y" with no space; without a modification,
            // just "X".
            vehicleHolder.modelText.text = StringBuilder().apply {
                append(v.getModel().getName())
                if (v.getModificationName() != null) {
                    append(",")
                    append(v.getModificationName())
                }
            }.toString()
        }
    }

    /**
     * Title i comes from the cell at (0, i), using its type's label resource, or null when that
     * cell or its type is missing.
     */
    override fun getTitle(i: Int): String? {
        val cell = getCellItem(0, i) as ComparisonCell?
        return cell?.type?.let { context.getString(it.labelResId()) }
    }

    /**
     * A null list passes through unchanged, so clearing adds no sentinel. Otherwise the sentinel
     * is appended as the last column header.
     */
    override fun setLabels(list: List<StockVehicleFull>?) {
        if (list != null) {
            super.setLabels(list + ComparisonPlaceholders.emptyVehicle)
        } else {
            super.setLabels(list)
        }
    }

    /**
     * Each inner cell list gains one placeholder cell, matching the extra sentinel header. Null
     * passes through unchanged.
     */
    override fun setVehicles(vehicles: List<List<ComparisonCell>>?) {
        if (vehicles != null) {
            val updatedVehicles = vehicles.map {
                it + ComparisonPlaceholders.placeholderRow
            }
            super.setVehicles(updatedVehicles)
        } else {
            super.setVehicles(vehicles)
        }
    }

    private companion object {
        const val ITEM_TYPE_VEHICLE = 10
        const val ITEM_TYPE_EMPTY = 11
        const val PLACEHOLDER = "\u2014"
    }
}
