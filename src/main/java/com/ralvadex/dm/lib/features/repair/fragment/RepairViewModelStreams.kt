package com.ralvadex.dm.lib.features.repair.fragment

import com.ralvadex.dm.lib.features.repair.edit.RepairViewModel

/**
 * The repair view model's outputs under the property names the repair screens bind them by; each
 * reads the view model's stream anew.
 */
internal val RepairViewModel.isSingleBrand get() = isSingleBrand()
internal val RepairViewModel.attachmentsStream get() = attachmentsStream()
internal val RepairViewModel.errorStream get() = errorStream()
internal val RepairViewModel.wizardStateStream get() = wizardStateStream()
internal val RepairViewModel.resultStream get() = resultStream()
internal val RepairViewModel.dealersStream get() = dealersStream()
internal val RepairViewModel.timeSlotStream get() = timeSlotStream()
internal val RepairViewModel.vehicleInfoStream get() = vehicleInfoStream()
internal val RepairViewModel.employeeSearchStream get() = employeeSearchStream()
internal val RepairViewModel.hasAttachmentsStream get() = hasAttachmentsStream()
internal val RepairViewModel.requestStatusesStream get() = requestStatusesStream()
internal val RepairViewModel.requestDataStream get() = requestDataStream()
internal val RepairViewModel.submittingStream get() = submittingStream()
internal val RepairViewModel.serviceRepairTypesStream get() = serviceRepairTypesStream()
