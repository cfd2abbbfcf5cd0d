/*
 * Renders each MaintenanceGridItem as a row. The title shows the item name. The subtitle shows the
 * end mileage, the month count, or both joined by a localized separator when both are positive.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.items

import android.content.Context
import android.view.ViewGroup
import com.melvitec.sdk.model.MaintenanceGridItem
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.commons.ui.ValueFormatter

/**
 * The base adapter's click callback receives the model and a second argument; the second argument
 * is dropped, so callers only get the clicked item.
 */
class MaintenanceTypeAdapter(
	context: Context,
	private val valuesFormatter: ValueFormatter,
	onItemClickListener: (MaintenanceGridItem) -> Unit
) : BaseRecyclerAdapter<MaintenanceGridItem, MaintenanceTypeViewHolder>(
	MaintenanceGridItem::class.java,
	context,
	{ model, _ -> onItemClickListener(model) }
) {
	override fun createViewHolder(parent: ViewGroup): MaintenanceTypeViewHolder =
		MaintenanceTypeViewHolder(parent)

	override fun bindViewHolder(model: MaintenanceGridItem, holder: MaintenanceTypeViewHolder) {
		holder.titleView?.let {
			it.text = model.name
		}
		// A null or non-positive mileageEnd yields an empty string, and so does a null result from
		// the formatter.
		val mileageString = model.mileageEnd?.takeIf { it > 0 }
			?.let { valuesFormatter.formatDistanceKm(it).orEmpty() }
			?: ""
		val monthString = model.monthCount?.takeIf { it > 0 }
			?.let { createMonthString(it) }
			?: ""
		// Example: mileageEnd 15000 and monthCount 12 give the formatted distance, the separator
		// text and the 12-month form. With only one part set, that part is shown alone; with
		// neither, the subtitle is empty.
		holder.subtitleView?.text =
			if (mileageString.isNotEmpty() && monthString.isNotEmpty())
					"$mileageString ${context.getString(R.string.or_separator)} $monthString"
				else
					if (mileageString.isEmpty()) monthString else mileageString
	}

	// Picks the plural form of the month count for the localized text.
	private fun createMonthString(monthCount: Int): String = when {
		monthCount in 11..19 -> String.format(context.getString(R.string.many_month), monthCount)
		// This check comes before the last-digit checks, so 111 or 112 take the many form while 21
		// takes the one form and 23 the several form.
		monthCount % 100 in 11..19 -> String.format(context.getString(R.string.many_month), monthCount)
		(monthCount % 10 == 1 || monthCount == 1) -> String.format(context.getString(R.string.one_ending_month), monthCount)
		monthCount % 10 in 2..4 -> String.format(context.getString(R.string.several_month), monthCount)
		monthCount % 10 in 5..9 -> String.format(context.getString(R.string.many_month), monthCount)
		monthCount % 10 == 0 -> String.format(context.getString(R.string.many_month), monthCount)
		else -> ""
	}
}
