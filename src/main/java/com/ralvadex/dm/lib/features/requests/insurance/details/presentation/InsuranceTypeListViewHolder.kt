/*
 * Shows a list of insurance types as rows inside a LinearLayout, with one InsuranceTypeViewHolder
 * per type, and sends each row the user checks to onTypeSelected. The rows are rebuilt only when a
 * different list arrives; for an equal list, only the checked states are updated in place.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.melvitec.sdk.model.InsuranceType
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class InsuranceTypeListViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Finds the holder view by its id inside the containing view.
     */
    constructor(containerView: View, holderId: Int) : this(containerView.findViewById<View>(holderId))

    var onTypeSelected: ((InsuranceType) -> Unit)? = null

    /**
     * itemView must be a LinearLayout, or the cast throws.
     */
    private val container = itemView as LinearLayout
    private var items: List<InsuranceType>? = null

    fun showTypes(types: List<InsuranceType>, selectedType: InsuranceType?) {
        // != compares the lists by equals, so a list with equal content reuses the existing rows.
        if (types != items) {
            this.items = types

            container.removeAllViews()
            types.forEach {
                with(InsuranceTypeViewHolder(container)) {
                    setTitle(it.name)
                    // Matches by id, so a selected type that is a different object with the same
                    // id still shows as checked.
                    setChecked(selectedType?.id == it.id)
                    // Only checking a row notifies the listener; unchecking does not.
                    setOnCheckedChange { checked ->
                        if (checked) onTypeSelected?.invoke(it)
                    }
                    container.addView(itemView)
                }
            }

        } else {
            // Index i of the children lines up with types[i] because the rows were added in list
            // order. A child with no holder in its tag is skipped.
            container.children.forEachIndexed { index, view ->
                InsuranceTypeViewHolder.fromView(view)?.setChecked(selectedType?.id == types[index].id)
            }
        }
    }
}

/**
 * Sets the listener that gets each type the user checks (the onTypeSelected property).
 */
fun InsuranceTypeListViewHolder.setOnTypeSelected(listener: (InsuranceType) -> Unit) {
    onTypeSelected = listener
}

