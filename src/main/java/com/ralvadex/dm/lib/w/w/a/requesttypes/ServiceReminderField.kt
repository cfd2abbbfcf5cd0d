/*
 * Lists the service reminder fields, and each one stores the string resource used as its title.
 */
package com.ralvadex.dm.lib.w.w.a.requesttypes

import androidx.annotation.StringRes
import com.ralvadex.dm.lib.R

enum class ServiceReminderField(@StringRes val titleResId: Int) {
    Address(R.string.request_field_address),
    DateAndTime(R.string.request_field_date_and_time),
    MaintenanceType(R.string.request_field_maintenance_type),
    DuePeriod(R.string.request_field_due_period),
    TypeOfInsurance(R.string.request_field_type_of_insurance)
}
