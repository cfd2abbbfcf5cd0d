/*
 * Builds ScreenStruct values that pair a screen key with its argument Bundle for the repair flow.
 * The key strings must match those registered in RepairScreenRegistry, and argument keys such as
 * KEY_RECORD_ID must match what the target screens read. Most routes carry only a record id; a few
 * add an optional flag or a different identifier.
 */
package com.ralvadex.dm.lib.features.repair.dialog

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ralvadex.dm.lib.feed.model.DealRequest
import com.ralvadex.dm.lib.photo.TimeSlotsPlaceholder
import com.ralvadex.dm.lib.navigation.ScreenStruct

class RepairRoutes : TimeSlotsPlaceholder() {


    fun loadingRoute(extras: Bundle?): ScreenStruct {
        // Null extras become an empty Bundle, so the loading screen always receives an argument
        // object.
        return ScreenStruct("KEY_LOADING", extras ?: Bundle())
    }

    fun resultRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_RESULT", bundleOf("KEY_RECORD_ID" to recordId))
    }


    fun timeRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_TIME", bundleOf("KEY_RECORD_ID" to recordId))
    }

    fun dealerRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_DEALER", bundleOf("KEY_RECORD_ID" to recordId))
    }

    fun detailsRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_DETAILS", bundleOf("KEY_RECORD_ID" to recordId))
    }

    fun employeeRoute(recordId: String, reselect: Boolean?): ScreenStruct {
        return ScreenStruct("KEY_EMPLOYEE", Bundle().apply {
            putString("KEY_RECORD_ID", recordId)
            // With reselect = true, KEY_RESELECT is stored as true; with null, the key is omitted,
            // so a screen can tell "not given" apart from false.
            reselect?.let {
                putBoolean("KEY_RESELECT", it)
            }
        })
    }

    fun vehiclesRoute(recordId: String, reselect: Boolean?): ScreenStruct {
        return ScreenStruct("KEY_VEHICLES", Bundle().apply {
            putString("KEY_RECORD_ID", recordId)
            reselect?.let {
                putBoolean("KEY_RESELECT", it)
            }
        })
    }

    fun repairRequestRoute(requestInfo: DealRequest): ScreenStruct {
        // All four repair routes share the KEY_REPAIR screen and differ only in the argument they
        // carry: a DealRequest, a dealer id, a service id, or none.
        return ScreenStruct("KEY_REPAIR", bundleOf("KEY_REQUEST_INFO" to requestInfo))
    }

    fun repairForDealerRoute(dealerId: String): ScreenStruct {
        return ScreenStruct("KEY_REPAIR", bundleOf("KEY_DEALER_ID" to dealerId))
    }

    fun repairForServiceRoute(serviceId: String): ScreenStruct {
        return ScreenStruct("KEY_REPAIR", bundleOf("KEY_SERVICE_ID" to serviceId))
    }

    fun repairRoute(): ScreenStruct {
        return ScreenStruct("KEY_REPAIR", Bundle())
    }

    fun successRoute(): ScreenStruct {
        // Unlike the other routes, this one passes no Bundle, so ScreenStruct's own default
        // applies.
        return ScreenStruct("KEY_SUCCESS")
    }

    fun viewRequestRoute(requestId: String): ScreenStruct {
        return ScreenStruct("KEY_VIEW_REQUEST", bundleOf("KEY_SERVICE_ID" to requestId))
    }

    /**
     * The repair entry screen, as the services list opens it.
     */
    val repairScreen: ScreenStruct
        get() = repairRoute()
}
