package com.ralvadex.dm.lib.w.w.a.requesttypes

/**
 * One row of a request summary: the field and its value, whose type depends on the field
 * (Address a String, MaintenanceType a MaintenanceGridItem, TypeOfInsurance an InsuranceType,
 * DateAndTime a TimeSlot, DuePeriod an Int).
 */
data class DetailItem(val field: ServiceReminderField, val value: Any)
