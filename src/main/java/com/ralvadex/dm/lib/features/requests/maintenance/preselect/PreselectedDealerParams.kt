package com.ralvadex.dm.lib.features.requests.maintenance.preselect

/**
 * The maintenance screens' name for MaintenanceGetPreselectedDealerParams.
 */
typealias PreselectedDealerParams = MaintenanceGetPreselectedDealerParams
