/*
 * Renders each brand as a row with a check icon and an arrow that expands a list of model rows
 * beneath it. Expansion is kept per adapter position in one sparse array shared by all holders.
 * The arrow click flips that flag and calls updateExpansion, which rotates the arrow and rebuilds
 * the model rows. Taps on brand and model icons go straight to the two callbacks passed in,
 * carrying the objects bound at that time.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter

internal class BrandListAdapter(
    context: Context,
    private val brandClickListener: (BrandSelectable) -> Unit,
    private val modelClickListener: (BrandSelectable, ModelSelectable) -> Unit
) : BaseRecyclerAdapter<BrandSelectable, BrandViewHolder>(BrandSelectable::class.java, context) {

    /**
     * Maps adapter position to an expanded flag. Missing keys read as false, so rows start
     * collapsed. The flag stays with the position, not the brand, if items move.
     */
    private val expandedPositions = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup): BrandViewHolder = BrandViewHolder(parent)

    /**
     * Partial rebind: refreshes the name, icon and click listeners in the model rows already
     * shown, without re-inflating them or changing expansion, so the listeners capture the new
     * brand and model objects.
     */
    override fun onBindViewHolder(brand: BrandSelectable, holder: BrandViewHolder, payloads: List<Any>) {
        holder.brandNameView?.text = brand.brand.name
        holder.stateIconView?.setImageResource(
            when (brand.selectionState) {
                ToggleState.OFF -> R.drawable.ic_check_off
                ToggleState.HALF -> R.drawable.ic_check_half
                ToggleState.ON -> R.drawable.ic_check_on
            }
        )
        holder.arrowView?.setOnClickListener {
            // Reads adapterPosition at click time so the current position is toggled; for example,
            // a never-touched row reads false, stores true and expands.
            expandedPositions.put(holder.adapterPosition, !expandedPositions[holder.adapterPosition])
            updateExpansion(brand, holder, expandedPositions[holder.adapterPosition], animate = true)
        }
        holder.stateIconView?.setOnClickListener { brandClickListener(brand) }

        // Rebinds the model rows already shown under this brand
        holder.modelsContainer?.childCount?.let {
            (0..it).map { holder.modelsContainer?.children?.map { view -> ModelViewHolder(view) } }
        }?.forEach { it?.forEachIndexed { index, viewHolder ->
            val model = brand.models[index]
            viewHolder.nameView?.text = model.model.name
            viewHolder.stateIcon?.setImageResource(
                if (model.selected) R.drawable.ic_check_on else R.drawable.ic_check_off
            )
            viewHolder.stateIcon?.setOnClickListener { modelClickListener(brand, model) }
        } }
    }

    override fun onBindViewHolder(brand: BrandSelectable, holder: BrandViewHolder) {
        (holder.brandRow?.layoutParams as LinearLayout.LayoutParams).setMargins(0, 1, 0, 0)
        holder.brandNameView?.text = brand.brand.name
        holder.stateIconView?.setImageResource(
            when (brand.selectionState) {
                ToggleState.OFF -> R.drawable.ic_check_off
                ToggleState.HALF -> R.drawable.ic_check_half
                ToggleState.ON -> R.drawable.ic_check_on
            }
        )

        holder.arrowView?.setOnClickListener {
            expandedPositions.put(holder.adapterPosition, !expandedPositions[holder.adapterPosition])
            updateExpansion(brand, holder, expandedPositions[holder.adapterPosition], animate = true)
        }

        // Rebuilds the model rows without animation, since a recycled holder may still hold rows
        // of another brand.
        updateExpansion(brand, holder, expandedPositions[holder.adapterPosition], animate = false)

        holder.stateIconView?.setOnClickListener { brandClickListener(brand) }
    }

    private fun updateExpansion(
        brand: BrandSelectable,
        holder: BrandViewHolder,
        isExpanded: Boolean,
        animate: Boolean
    ) {
        // Expanded points the arrow at 0 degrees, collapsed at 180.
        val degrees = if (isExpanded) 0f else 180f
        if (animate)
            holder.arrowView?.animate()?.rotation(degrees)?.start()
        else
            holder.arrowView?.rotation = degrees

        val container = holder.modelsContainer
        // Old rows are always cleared first, so collapsing leaves the container empty and
        // expanding adds one freshly inflated row per model in list order.
        container?.removeAllViews()
        if (isExpanded && container != null) {
            brand.models
                .map { model ->
                    val view = ModelViewHolder(container)
                    view.nameView?.text = model.model.name
                    view.stateIcon?.setImageResource(
                        if (model.selected) R.drawable.ic_check_on else R.drawable.ic_check_off
                    )
                    view.stateIcon?.setOnClickListener { modelClickListener(brand, model) }
                    view
                }
                .forEach { container.addView(it.itemView) }
        }
    }
}
