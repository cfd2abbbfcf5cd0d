/*
 * Shows a dealer's shop statistics in a recycler list driven by the injected
 * ShopStatisticsPresenter. onCreate registers the presenter and calls onReady. onViewCreated hands
 * the presenter's statisticsHolder to a multi-type adapter and subscribes to the presenter's view
 * state. onResume and onPause start and cancel a refresh. Clicks on shop items and title links go
 * back to the presenter.
 */
package com.ralvadex.dm.lib.features.dealers.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.app.view.OnItemClickListener
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.features.dealers.adapter.ShopItemAdapter
import com.ralvadex.dm.lib.features.dealers.adapter.TitleAdapter
import com.ralvadex.dm.lib.features.dealers.search.ShopStatisticsPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

internal class DealersScreenFragment : BaseFragment() {
    @Inject
    lateinit var vm: ShopStatisticsPresenter

    private var container: DataContainer? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Registers one renderer each for shop items, context items and titles, and the
     * MultiTypeAdapter picks among them per item. Item clicks are not handled here but forwarded
     * to the presenter.
     */
    protected fun createAdapter(context: Context) =
        MultiTypeAdapter<Any>().also {
            it.registerRenderer(ShopItemAdapter(context, OnItemClickListener { item, _ -> vm.onItemClicked(item) }))
            it.registerRenderer(ContextItemDelegate(context, false, false))
            it.registerRenderer(TitleAdapter(context, OnItemClickListener { item, _ -> vm.onLinkClicked(item) }))
        }

    protected fun updateDataState(dataState: LoadState) {
        container?.dataState = dataState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPresenter(vm)
        vm.onReady()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(LayoutIds.fragmentDealerShop, container, false)

    /**
     * A refresh runs only while the fragment is resumed: onResume starts it and onPause cancels
     * it.
     */
    override fun onPause() {
        super.onPause()
        vm.cancelRefresh()
    }

    override fun onResume() {
        super.onResume()
        vm.onRefresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById(ViewIds.dataContainer)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        val context = view.context

        val adapter = createAdapter(context)

        recyclerView?.layoutManager = LinearLayoutManager(this.context)
        recyclerView?.setAdapter(adapter)
        adapter.setItems(vm.statisticsHolder)

        // View-state updates are moved to the main thread before they touch the data container,
        // and errors are only logged. The subscription is passed to the base fragment through
        // addDisposables.
        addDisposables(
            vm.viewState.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateDataState, Timber::e),
        )
    }
}
