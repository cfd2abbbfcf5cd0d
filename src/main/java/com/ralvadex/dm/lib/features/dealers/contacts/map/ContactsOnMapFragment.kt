/*
 * Map fragment that hides the location view and adds route and select buttons after the base
 * listeners are bound.
 */
package com.ralvadex.dm.lib.features.dealers.contacts.map

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.features.dealers.map.DealerMapFragment

class ContactsOnMapFragment: DealerMapFragment() {

    override fun bindListeners()
    {
        super.bindListeners()

        val container: FrameLayout? = frameContainer

        this.locationView?.visibility = View.GONE

        container?.let {
            val inflater = LayoutInflater.from(container.context)
            // Because a non-null root is given, inflate attaches the buttons and returns the
            // container itself, so the lookups below search the whole container.
            val rootView = inflater.inflate(LayoutIds.layout_contacts_on_map_buttons, container)

            // This cast depends on the Flow module binding the map view model.
            rootView.requireViewById<View>(ViewIds.button_route).setOnClickListener {
                (viewModel as ContactsOnMapNavigationPresenter).navigateToDealer()
            }
            rootView.requireViewById<View>(ViewIds.button_select).setOnClickListener {
                viewModel.confirmSelectedDealer()
            }
        }
    }
}
