/*
 * A single row with a title and a radio button, inflated from item_insurance_type into the given
 * container. The holder stores itself in the row view's tag so fromView can find it later. Taps on
 * the row and changes to the radio button both report through one callback, onCheckedChange.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.app.view.BaseViewHolder

class InsuranceTypeViewHolder(container: ViewGroup) : BaseViewHolder(container, R.layout.item_insurance_type) {

    private val titleView = itemView.findViewById<TextView>(R.id.title)
    private val radioButton = itemView.findViewById<RadioButton>(R.id.radio)

    private var onCheckedChange: ((Boolean) -> Unit)? = null

    init {
        // The tag is what lets fromView get back to this holder from a plain child view.
        itemView.tag = this
        itemView.setOnClickListener(this::onItemClick)
        radioButton.setOnCheckedChangeListener(this::onRadioChanged)
    }

    /**
     * Reports the opposite of the current state without changing the radio button; for example,
     * tapping an unchecked row reports true.
     */
    private fun onItemClick(view: View) {
        onCheckedChange?.invoke(!isChecked())
    }

    /**
     * CompoundButton also calls this when setChecked changes the state, so a programmatic check
     * reports true once a callback is set.
     */
    private fun onRadioChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onCheckedChange?.invoke(isChecked)
    }

    fun isChecked(): Boolean {
        return radioButton.isChecked
    }

    fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }

    fun setOnCheckedChange(onCheckedChange: ((Boolean) -> Unit)?) {
        this.onCheckedChange = onCheckedChange
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * Finds the holder for a row view; returns null when the tag holds something else.
     */
    companion object Factory {
        fun fromView(view: View): InsuranceTypeViewHolder? {
            return view.tag as? InsuranceTypeViewHolder
        }
    }


}
