/*
 * A dealer search screen that swaps the inherited presenter for ShopSelectDealerSearchViewModel
 * through its Toothpick module and hands that view model its launch arguments from the intent. It
 * then turns the view model's confirm events into a bottom menu. Picking a menu item calls back
 * into the view model to dial the dealer or choose it, so control goes from view model to activity
 * and back.
 */
package com.ralvadex.dm.lib.features.shop.ui.dealer.search

import android.os.Bundle
import android.view.MenuItem
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.presenters.DealerSearchPresenter
import com.ralvadex.dm.lib.features.services.activities.SelectDealerSearchActivity
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerViewHolder
import toothpick.config.Module

open class ShopDealerSearchActivity : SelectDealerSearchActivity() {

    lateinit var formatter: ValueFormatter

    /**
     * Binding DealerSearchPresenter to the shop view model is what the viewModel getter relies on
     * when it casts presenter.
     */
    override fun createCallbacks(): Module = super.createCallbacks().apply {
        bind(DealerSearchPresenter::class.java).to(ShopSelectDealerSearchViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutIds.activityShopDealerSearch

    val viewModel: ShopSelectDealerSearchViewModel
        get() = presenter as ShopSelectDealerSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // args is lateinit in the view model, so it must be assigned here before any handler there
        // reads it.
        viewModel.args = intent.getSerializableExtra("ARGS") as ShopSelectDealerSearchArgs
        // Events build a dialog, so they are observed on the main thread. The subscription is kept
        // with the activity's disposables, and errors are only logged.
        addDisposables(viewModel.eventStream
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showSearchEvent, timber.log.Timber::e))
    }

    override fun onResume() {
        super.onResume()
        if (currentQuery() != null) {
            searchView.requestFocus()
        }
    }

    /**
     * The title follows the event kind. The click handler returns true for every item, including
     * ids it does not match. formatter must already be set when the first event arrives.
     */
    protected open fun showSearchEvent(event: ShopSearchConfirmEvent) {
        val menu = BottomMenuDialog(this,
                when (event) {
                    is ShopSearchConfirmEvent.Call -> DealerPopupTitles.titleCall
                    is ShopSearchConfirmEvent.Callback -> DealerPopupTitles.titleCallback
                }) { menuItem: MenuItem ->
            when (menuItem.itemId) {
                ViewIds.menuCallDealer -> viewModel.callDealer(event.dealer)
                ViewIds.menuChooseDealer -> viewModel.onDealerChosen(event.dealer)
            }
            true
        }
        menu.setContentFactory { parent ->
            val holder = DealerViewHolder(parent, formatter)
            holder.bind(event.dealer)
            holder.itemView }
        menu.show()
    }

}
