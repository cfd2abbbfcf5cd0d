/*
 * Dealer map view of the contact flow, built by SelectContactFragment as its detail child. It sets
 * the toolbar subtitle from the selectionType in the "ARGS" argument; absent arguments or no
 * selection type give an empty subtitle.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.features.dealers.map.DealerMapFragment
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ShopContactDealerArgs

class ContactFormFragment : DealerMapFragment() {
    override fun setupToolbar(toolbar: Toolbar?) {
        super.setupToolbar(toolbar)
        val args = arguments?.getSerializable("ARGS") as ShopContactDealerArgs?
        toolbar?.subtitle = when (args?.selectionType) {
            ContactAction.Callback -> getString(StringRes.shop_contact_dealer_callback_subtitle)
            ContactAction.Call -> getString(StringRes.shop_contact_dealer_call_subtitle)
            else -> ""
        }
    }
}
