/*
 * Specialises DealerSearchSource to MaintenanceGetPreselectedDealerParams under its own injectable
 * type.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.preselect

import com.ralvadex.dm.lib.dealersearch.wiring.DealerSearchSource

interface MaintenanceGetPreselectedDealerCommand : DealerSearchSource<MaintenanceGetPreselectedDealerParams>
