package com.ralvadex.dm.lib.features.requests.maintenance.preselect

/**
 * The maintenance screens' name for MaintenanceGetPreselectedDealerCommand.
 */
typealias PreselectedDealerUseCase = MaintenanceGetPreselectedDealerCommand
