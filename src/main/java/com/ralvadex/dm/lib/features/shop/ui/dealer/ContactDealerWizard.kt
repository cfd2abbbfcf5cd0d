/*
 * Starts the contact flow: the activity passes its launch extras to restoreState, and showContact
 * takes the action, optional vehicle and dealer query.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import android.os.Bundle
import com.melvitec.sdk.model.DealerSearchInfo
import com.melvitec.sdk.model.StockVehicleFull

interface ContactDealerWizard {
    fun restoreState(bundle: Bundle?)
    fun showContact(selectionType: ContactAction, vehicle: StockVehicleFull?,
                    searchInfo: DealerSearchInfo)
}
