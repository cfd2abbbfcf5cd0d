/*
 * Builds the ScreenStruct routes of the lifestyle flow, each pairing a screen key with a Bundle of
 * arguments. Record screens carry the record id under KEY_RECORD_ID. The four KEY_LIFESTYLE routes
 * differ only in what their bundle holds: nothing, a DealRequest, a dealer id or a service id.
 * Methods with these names are what LifestylePresenter calls on ServiceLocator.telematicsHolder.
 */
package com.ralvadex.dm.lib.lifestyle.presenter

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ralvadex.dm.lib.feed.model.DealRequest
import com.ralvadex.dm.lib.navigation.ScreenStruct
import com.ralvadex.dm.lib.photo.TimeSlotsPlaceholder

internal class LifestyleNavigation : TimeSlotsPlaceholder() {
    fun dealerRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_DEALER", bundleOf(
            "KEY_RECORD_ID" to recordId))
    }

    fun detailsRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_DETAILS", bundleOf(
            "KEY_RECORD_ID" to recordId
        ))
    }

    /**
     * A null bundle becomes an empty one, so the loading route always has a Bundle; a non-null
     * bundle is passed on as it is.
     */
    fun loadingRoute(bundle: Bundle?): ScreenStruct {
        return ScreenStruct("KEY_LOADING", bundle ?: Bundle())
    }

    fun lifestyleRoute(): ScreenStruct {
        return ScreenStruct("KEY_LIFESTYLE", Bundle())
    }

    fun requestRoute(requestInfo: DealRequest): ScreenStruct {
        // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
        // DealRequest must be one it accepts.
        return ScreenStruct("KEY_LIFESTYLE", bundleOf(
            "KEY_REQUEST_INFO" to requestInfo
        ))
    }

    fun dealerLifestyleRoute(dealerId: String): ScreenStruct {
        val bundle = Bundle()
        // The String is stored as a Serializable, but getString on this key still returns it,
        // since the stored object is a String.
        bundle.putSerializable("KEY_DEALER_ID", dealerId)
        return ScreenStruct("KEY_LIFESTYLE", bundle)
    }

    fun serviceRoute(serviceId: String): ScreenStruct {
        return ScreenStruct("KEY_LIFESTYLE", bundleOf(
            "KEY_SERVICE_ID" to serviceId
        ))
    }

    fun resultRoute(recordId: String): ScreenStruct {
        return ScreenStruct("KEY_RESULT", bundleOf("KEY_RECORD_ID" to recordId ))
    }

    fun successRoute(): ScreenStruct {
        // No bundle is passed here, so ScreenStruct's own default applies.
        return ScreenStruct("KEY_SUCCESS")
    }

    fun serviceResultRoute(requestId: String): ScreenStruct {
        // Unlike resultRoute, the id goes under KEY_SERVICE_ID, so the same result key arrives
        // with a different argument.
        return ScreenStruct("KEY_RESULT", bundleOf(
            "KEY_SERVICE_ID" to requestId
        ))
    }

    /**
     * The lifestyle entry screen, as the services list opens it.
     */
    val lifestyleScreen: ScreenStruct
        get() = lifestyleRoute()
}
