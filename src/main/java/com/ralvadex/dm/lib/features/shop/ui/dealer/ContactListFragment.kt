/*
 * Dealer list view of the contact flow, built by SelectContactFragment as its default child. It
 * sets the toolbar subtitle from the selectionType in the "ARGS" argument; absent arguments or no
 * selection type give an empty subtitle.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import androidx.appcompat.widget.Toolbar
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.features.dealers.choose.list.DealerListFragment
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.ShopContactDealerArgs

class ContactListFragment : DealerListFragment() {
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
