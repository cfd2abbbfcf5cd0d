/*
 * Hosts the dealer picker for the contact flow, pairing it with ContactDealerPresenter and with
 * list, info and map children that label their toolbar with the chosen action. Once the view
 * exists it listens to the presenter's event stream on the main thread. Each selection opens a
 * bottom menu showing the dealer card, and the chosen item calls back into the presenter to dial
 * or to request a callback.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.choose.ui.info.DealerInfoFragment
import com.ralvadex.dm.lib.features.dealers.choose.list.DealerListFragment
import com.ralvadex.dm.lib.features.dealers.map.DealerMapFragment
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerViewHolder
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerContactEvent
import javax.inject.Inject

class SelectContactFragment : ChooseDealerFragment() {

    @Inject lateinit var valuesFormatter: ValueFormatter

    /**
     * Naming ContactDealerPresenter as the view model class is what makes the casts of viewModel
     * below hold.
     */
    override fun getDealerModule(): DealerPickerConfig {
        return object : DealerPickerConfig(this) {
            override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
                return ContactDealerPresenter::class.java
            }
        }
    }

    /**
     * Each child receives this fragment's arguments so that its toolbar can read the
     * ShopContactDealerArgs stored under "ARGS".
     */
    override fun createListFragment(): DealerInfoFragment {
        val fragment = ContactInfoFragment()
        fragment.arguments = arguments
        return fragment
    }

    override fun createDefaultFragment(): DealerListFragment {
        val fragment = ContactListFragment()
        fragment.arguments = arguments
        return fragment
    }

    override fun createDetailFragment(): DealerMapFragment {
        val fragment = ContactFormFragment()
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Call and Callback events differ only in the menu title. If the fragment is no longer
     * attached to an activity, the event is dropped without showing a menu.
     */
    protected fun onContactEvent(event: DealerContactEvent) {
        val titleId = when (event) {
            is DealerContactEvent.Call -> DealerPopupTitles.call_dealer
            is DealerContactEvent.Callback -> DealerPopupTitles.callback_dealer
        }
        val activity = activity
        if (activity != null) {
            val menuDialog = BottomMenuDialog(activity, titleId) { menuItem ->
                onMenuItemSelected(event, menuItem)
            }
            menuDialog.setContentFactory { parent -> createContactView(event, parent) }
            menuDialog.show()
        }
    }

    private fun createContactView(event: DealerContactEvent, parent: ViewGroup): View {
        val holder = DealerViewHolder(parent, valuesFormatter)
        holder.bind(event.dealer)
        return holder.itemView
    }

    /**
     * Returns true for every item, including ids that match neither action.
     */
    private fun onMenuItemSelected(event: DealerContactEvent, menuItem: MenuItem): Boolean {
        if (menuItem.itemId == ViewIds.action_call_dealer) {
            (viewModel as ContactDealerPresenter).callDealer(event.dealer)
        } else if (menuItem.itemId == ViewIds.action_contact_dealer) {
            (viewModel as ContactDealerPresenter).contactDealer(event.dealer)
        }
        return true
    }

    /**
     * Because the subscription starts here, after the view exists, selections emitted earlier are
     * not received; it is handed to addDisposables along with the fragment's other subscriptions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDisposables((viewModel as ContactDealerPresenter).eventStream
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onContactEvent, { timber.log.Timber.e(it) }))
    }
}
