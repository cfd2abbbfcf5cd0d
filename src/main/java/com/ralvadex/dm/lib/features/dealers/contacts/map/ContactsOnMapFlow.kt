/*
 * Turns the dealer chooser into the contacts-on-map flow. Its module uses ContactsOnMapPresenter
 * as the chooser view model and ContactsOnMapNavigationPresenter as the map view model, and the
 * default screen is the map fragment. The dealer, if any, is read from the activity intent's
 * ContactsOnMapArgs and passed to that fragment as an argument.
 */
package com.ralvadex.dm.lib.features.dealers.contacts.map

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapArgs
import com.ralvadex.dm.lib.features.dealers.selection.di.DealerPickerConfig
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel
import com.ralvadex.dm.lib.features.dealers.map.DealerMapFragment
import com.ralvadex.dm.lib.features.dealers.map.DealerMapViewModel

class ContactsOnMapFlow: ChooseDealerFragment() {


    override fun getDealerModule(): DealerPickerConfig
    {
        val owner = this
        return object : DealerPickerConfig(owner) {
            init {
                // This binding is what lets ContactsOnMapFragment cast its viewModel to
                // ContactsOnMapNavigationPresenter.
                bind(DealerMapViewModel::class.java)
                    .to(ContactsOnMapNavigationPresenter::class.java)
            }

            override fun getViewModelClass(): Class<out ChooseDealerViewModel> {
                return ContactsOnMapPresenter::class.java
            }
        }
    }

    override fun getDefaultFragment(): Fragment
    {
        return createDetailFragment()
    }

    override fun createDetailFragment(): DealerMapFragment
    {
        // The activity intent must carry a ContactsOnMapArgs under argsKey, or this cast fails.
        val args = requireActivity().intent.getSerializableExtra(ServiceLocator.dealersHolder.argsKey) as ContactsOnMapArgs
        val fragment = ContactsOnMapFragment()

        if (args.dealer != null)
        {
            val params = bundleOf(DealerMapFragment.dealerArgKey to args.dealer)
            fragment.arguments = params
        }

        return fragment
    }
}
