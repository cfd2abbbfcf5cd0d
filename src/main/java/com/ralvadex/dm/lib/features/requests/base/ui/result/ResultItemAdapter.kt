/*
 * Turns each DetailItem into a property row. The title comes from the field's string resource, and
 * the subtitle is formatted from the value according to which field it is. Every row is a
 * PropertyViewHolder with its divider and footer hidden. The private TimeSlot extensions at the
 * end supply the getters that the date branch reads.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.melvitec.sdk.model.InsuranceType
import com.melvitec.sdk.model.MaintenanceGridItem
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.PluralsRes
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter
import com.ralvadex.dm.lib.storage.injection.toDealerLocalDateTime
import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem
import com.ralvadex.dm.lib.w.w.a.requesttypes.ServiceReminderField
import com.ralvadex.dm.lib.extensions.DealerUtils.formatTimeZone
import com.ralvadex.dm.lib.features.repair.model.TimeSlot

class ResultItemAdapter(context: Context, private val valuesFormatter: ValueFormatter) :
        BaseRecyclerAdapter<DetailItem, PropertyViewHolder>(DetailItem::class.java, context) {

    override fun onCreateViewHolder(parent: ViewGroup): PropertyViewHolder {
        return PropertyViewHolder(parent, false, false)
    }

    override fun onBindViewHolder(model: DetailItem, holder: PropertyViewHolder) {
        // Each branch casts the value to the type paired with its field, so a mismatched field and
        // value throws ClassCastException. Because the when is used as an expression, it must
        // cover every ServiceReminderField, so adding a field means adding a branch.
        val field = model.field
        val value = model.value
        holder.setTitle(context.getString(field.titleResId))

        holder.setSubtitle(
            when (field) {
                ServiceReminderField.Address -> value as String
                ServiceReminderField.MaintenanceType -> (value as MaintenanceGridItem).name
                ServiceReminderField.TypeOfInsurance -> (value as InsuranceType).name
                // Start and end are converted to dealer time, and the dealer's hours offset is drawn
                // in the secondary text color.
                ServiceReminderField.DateAndTime -> {
                    // The cast smart-casts value for the rest of the branch. The same hours offset
                    // converts both start and end and feeds the time-zone label. A null start or
                    // end is passed on to formatDateRange as null.
                    value as TimeSlot
                    formatTimeZone(
                        value.getDealerHoursOffset(),
                        valuesFormatter.formatDateRange(
                            value.getStart()?.toDealerLocalDateTime(value.getDealerHoursOffset()), value.getEnd()?.toDealerLocalDateTime(value.getDealerHoursOffset()), value.getType()
                        ),
                        ContextCompat.getColor(context, ColorIds.secondary_text)
                    )
                }
                // The integer both picks the plural form of due_period and fills its format
                // argument.
                ServiceReminderField.DuePeriod -> {
                    (value as Int).let {
                        context.resources.getQuantityString(PluralsRes.due_period, it, it)
                    }
                }
            }
        )
    }

}

// The slot's values under the getter names the adapter reads.
private fun TimeSlot.getStart() = start

private fun TimeSlot.getEnd() = end

private fun TimeSlot.getDealerHoursOffset() = dealerHoursOffset

private fun TimeSlot.getType() = type

