/*
 * Shows a two-column grid of stock vehicles with sort, filter, refresh and call controls, driven
 * by a StockSearchPresenter that subclasses provide along with the formatters. Lifecycle hooks
 * restore presenter arguments in onCreate, bind views and presenter streams in onViewCreated, ask
 * for cached vehicles on each resume, and dispose the stream subscriptions when the view goes
 * away. Presenter streams push data state, sort type, filter status, call availability and dialog
 * requests into the views. User taps go back to the presenter as method calls. The adapter and the
 * grid span lookup both read the presenter's items list, so their positions line up.
 */
package com.ralvadex.dm.lib.features.shop.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.melvitec.sdk.model.StockCarSortType
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.rx.BooleanBinder
import com.ralvadex.dm.lib.rx.ObservableBinder
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DataState
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.shop.ui.dealer.contact.DealerViewHolder
import com.ralvadex.dm.lib.features.shop.ui.filter.stock.SingleChoiceEvent
import com.ralvadex.dm.lib.features.shop.ui.widget.CallButton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class StockListFragment : BaseFragment() {

    private var dataContainer: DataContainer? = null
    private var actionButton: Button? = null
    private var sortLabel: TextView? = null
    private var filteredTitle: TextView? = null
    private var filterIcon: ImageView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var callButton: CallButton? = null
    /**
     * Holds every presenter subscription made in bindViewModel; it is disposed in onDestroyView,
     * so each new view gets a fresh set.
     */
    private var subscriptions: CompositeDisposable? = null
    /**
     * Remembers whether any call option was available when the view was bound, so
     * updateCallExpansion only brings the call button back when it has something to offer.
     */
    private var isCallVisible: Boolean = false

    abstract val valueFormatter: ValueFormatter
    abstract val currencyFormatter: CurrencyFormatter

    abstract val viewModel: StockSearchPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentStockList, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindViewModel(viewModel)
    }

    override fun onDestroy() {
        // Runs in onDestroy rather than onDestroyView, so the presenter's filter is cleared only
        // when the fragment itself ends, not when its view is rebuilt.
        viewModel.clearFilterIfNeeded()
        super.onDestroy()
    }

    override fun onDestroyView() {
        subscriptions?.dispose()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are restored before any view exists, so the presenter has them in place by the
        // time bindViewModel subscribes to its streams.
        viewModel.restoreArgs(arguments)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not once, so returning to the screen asks the presenter again
        // for its cached vehicles.
        viewModel.observeCachedVehicles()
    }

    protected open fun shouldShowHeader(): Boolean = false

    /**
     * Registers a vehicle renderer, whose tap opens that vehicle's detail, and a load-more
     * renderer, whose tap asks the presenter for the next page. shouldShowHeader lets subclasses
     * turn on the header in the vehicle renderer.
     */
    protected fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        val adapter = MultiTypeAdapter<Any>()
        adapter.registerRenderer(
                ShopListAdapter(
                        context,
                        currencyFormatter,
                        valueFormatter,
                        shouldShowHeader()
                ) { viewItem, _ ->
                    viewModel.openVehicleDetail(viewItem.vehicle)
                }
        )
        adapter.registerRenderer(
                LoadMoreAdapter(context) { viewModel.loadNextPage() }
        )
        return adapter
    }

    private fun bindViews(view: View) {
        dataContainer = view.findViewById(ViewIds.dataContainer)
        actionButton = view.findViewById(ViewIds.actionButton)
        sortLabel = view.findViewById(ViewIds.sortLabel)
        val filterLayout = view.findViewById(ViewIds.filterLayout) as LinearLayout
        filteredTitle = view.findViewById(ViewIds.filteredTitle)
        filterIcon = view.findViewById(ViewIds.filterIcon)
        refreshLayout = view.findViewById(ViewIds.refreshLayout)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        callButton = view.findViewById(ViewIds.callButton)
    }

    protected fun bindViewModel(vm: StockSearchPresenter) {
        // The adapter is given vm.items, the same list HeaderSpanLookup indexes, so each span
        // lookup matches the row the adapter shows.
        val adapter = context?.let { createAdapter(it)?.apply { setItems(vm.items) } }
        recyclerView?.let {
            it.layoutManager = GridLayoutManager(it.context, 2).apply {
                spanSizeLookup = HeaderSpanLookup(vm)
            }
            it.adapter = adapter
        }
        actionButton?.setOnClickListener { _ -> vm.refresh() }
        sortLabel?.setOnClickListener { vm.emitSortChoice() }
        filterIcon?.setOnClickListener { vm.trackStockType() }
        refreshLayout?.setOnRefreshListener { vm.loadFirstPage() }
        // Central calling starts off unavailable; the centralCallPhoneEnabled stream later sets
        // the real value through handleCallCentrallPhoneAvailable.
        callButton?.callAvailable = false
        callButton?.stayCollapsedIfOneItemAvailable = true
        callButton?.onMenuClick = {
            analytics.track(
                    StringRes.callMenuEvent,
                    AnalyticsEvent(StringRes.callCategory, StringRes.actionTapLabel)
            )
            if (callButton?.hasSingleAvailableOption() == true) {
                // Each availability flag is checked on its own, and each one that is true tracks
                // its analytics event and starts its action on the presenter.
                if (callButton?.isCallAvailable() == true) {
                    analytics.track(StringRes.callCentralEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionCallLabel))
                    vm.callCentralPhone()
                }
                if (callButton?.isCallDealerAvailable() == true) {
                    analytics.track(StringRes.callDealerEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionCallLabel))
                    vm.requestCallDealer()
                }
                if (callButton?.isCallbackAvailable() == true) {
                    analytics.track(StringRes.callbackEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionTapLabel))
                    vm.requestCallbackDealer()
                }
            }
        }
        callButton?.onCallClick = {
            callButton?.postDelayed({
                analytics.track(StringRes.callCentralEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionCallLabel))
                vm.callCentralPhone()
            }, 200L)
        }
        callButton?.onDealershipClick = {
            callButton?.postDelayed({
                analytics.track(StringRes.callDealerEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionCallLabel))
                vm.requestCallDealer()
            }, 200L)
        }
        callButton?.onCallbackClick = {
            callButton?.postDelayed({
                analytics.track(StringRes.callbackEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionTapLabel))
                vm.requestCallbackDealer()
            }, 200L)
        }
        callButton?.onCollapseListener = {
            analytics.track(StringRes.callCollapseEvent, AnalyticsEvent(StringRes.callCategory, StringRes.actionTapLabel))
        }

        // Every stream is bound here and collected into one CompositeDisposable, stored in
        // subscriptions so onDestroyView can dispose it.
        addDisposables(CompositeDisposable(
            ObservableBinder.bind(vm.viewState.stream, ::setDataState),
            ObservableBinder.bind(vm.sortTypeStream, ::setSortType),
            ObservableBinder.bind(Observable.combineLatest(
                    vm.viewState.stream,
                    vm.filteredCount
            ) { state, filteredCount -> Pair(state == DataState.READY, filteredCount) },
                    ::setFilteredTitle),
            ObservableBinder.bind(vm.filterFilledStream, ::setIsFilterFiltered),
            ObservableBinder.bind(vm.sortChoices, ::handleSortTypeChangeEvent),
            ObservableBinder.bind(vm.centralCallPhoneEnabled, ::handleCallCentrallPhoneAvailable),
            ObservableBinder.bind(vm.dealerCallEnabled, ::handleCallDealerAvailable),
            ObservableBinder.bind(vm.smsEnabled, ::handleCallbackAvailable),
            // The call button is shown only if at least one call option is available
            BooleanBinder.bind(Single.zip(vm.centralCallPhoneEnabled.firstOrError(), vm
                    .dealerCallEnabled.firstOrError(),
                    vm.smsEnabled.firstOrError(), { Timber, b, c -> (Timber || b || c) }))
            { visible -> isCallVisible = visible; setCallButtonVisible(visible)},
            ObservableBinder.bind(vm.dealerActions, ::handleShowDealerPopup)
        ).also { subscriptions = it })
    }

    protected fun setDataState(dataState: DataState) {
        when (dataState) {
            // For LOADING the container is set to READY and the refresh spinner is left as it is.
            // Every other state stops the spinner first and then hands the state to the container.
            DataState.LOADING -> dataContainer?.dataState = DataState.READY
            else -> {
                refreshLayout?.isRefreshing = false
                dataContainer?.setDataState(dataState)
            }
        }
    }

    protected fun setFilteredTitle(data: Pair<Boolean, Int>) {
        // The flag is true only when the view state is READY, as combined in bindViewModel. For
        // example, READY with a count of 12 formats the filtered-count string with "12", while any
        // other state shows the all-cars text and ignores the count.
        if (data.first) {
            filteredTitle?.text = getString(StringRes.filteredCount, data.second.toString())
        } else {
            filteredTitle?.text = getString(StringRes.allCars)
        }
    }

    fun handleShowDealerPopup(event: DealerAction) {
        // The popup title comes from the action subtype. Whichever subtype it is, the same dealer
        // is shown in the popup body and is the target of both menu actions.
        val titleForDealerActionRes = when (event) {
            is DealerAction.Call -> DealerPopupTitles.dealerCall
            is DealerAction.Callback -> DealerPopupTitles.dealerCallback
        }
        activity?.let { activity ->
            val dialog = BottomMenuDialog(
                    activity,
                    titleForDealerActionRes
            ) { item ->
                if (item.itemId == ViewIds.actionCallDealer) {
                    viewModel.callDealer(event.dealer)
                } else if (item.itemId == ViewIds.actionToggleFavourite) {
                    viewModel.toggleDealerFavourite(event.dealer)
                }
                // Returning true for every item, including ids that match neither branch, reports
                // the click as handled.
                return@BottomMenuDialog true
            }

            // The content factory builds a dealer row inside the dialog's parent, which must not
            // be null, and binds it to the event's dealer.
            dialog.setContentFactory { parent ->
                val dealerViewHolder = DealerViewHolder(parent!!, valueFormatter)
                dealerViewHolder.bind(event.dealer)
                return@setContentFactory dealerViewHolder.itemView
            }
            dialog.show()
        }
    }

    protected fun setIsFilterFiltered(filtered: Boolean) {
        filterIcon?.setImageResource(if (filtered) DrawableRes.filterActive else DrawableRes.filterInactive)
    }

    protected fun setSortType(sortType: StockCarSortType) {
        sortLabel?.text = getString(getSortLabelRes(sortType))
    }

    protected open fun handleSortTypeChangeEvent(event: SingleChoiceEvent<StockCarSortType>) {
        Timber.d("handleSortTypeChangeEvent $event")

        val selectedItem = event.selectedItem
        val choices = event.items
        // Chooses which radio item starts checked. With choices [A, B, C] and B selected, the
        // index is 1. With no selection it is 0, and a selection missing from the list gives
        // indexOf's -1.
        val selectedIndex = selectedItem?.let { choices.indexOf(it) } ?: 0
        // Labels keep the same order and size as choices, so a dialog position maps straight back
        // to choices[position]. A null choice gives a null label.
        val labels: MutableList<String?> = choices.mapTo(
                mutableListOf(), { theChoice -> theChoice?.let { getString(getSortLabelRes(it)) } }
        )
        MaterialDialog.Builder(requireContext()).apply {
            items(*labels.toTypedArray())
            widgetColor(ContextCompat.getColor(requireContext(), ColorIds.dialogWidget))
            titleColorRes(ColorIds.dialogTitle)
            // Choosing an item sends the matching sort type to the presenter and closes the dialog
            // at once; the positive button is not needed to apply it.
            itemsCallbackSingleChoice(selectedIndex) { dialog, _, position, _ ->
                viewModel.setSortType(choices[position])
                dialog.dismiss()
                true
            }
            positiveText(StringRes.ok)
            negativeText(StringRes.cancel)
            onNegative { dialog, _ -> dialog.dismiss() }
            title(StringRes.sortTitle)
        }.show()
        // The screen view is tracked right after the sort dialog is shown, each time a sort choice
        // event arrives.
        analytics.trackScreen(requireActivity(), StringRes.stockListScreen, javaClass)
    }

    fun setCallButtonVisible(visible: Boolean) {
        callButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A true value hides the call button. A false value shows it again only if some call option
     * was available at binding time, so an unavailable button never reappears.
     */
    fun updateCallExpansion(visible: Boolean) {
        if (visible) {
            callButton?.hide()
        } else {
            if (isCallVisible) {
                callButton?.show()
            }
        }
    }

    fun handleCallbackAvailable(value: Boolean) {
        callButton?.callbackAvailable = value
    }

    fun handleCallDealerAvailable(value: Boolean) {
        callButton?.callDealerAvailable = value
    }

    fun handleCallCentrallPhoneAvailable(value: Boolean) {
        callButton?.callAvailable = value
    }

    private fun getSortLabelRes(sortType: StockCarSortType): Int = sortType.getSortLabelRes()

    // Header items span both grid columns
    internal class HeaderSpanLookup(private val vm: StockSearchPresenter)
        : GridLayoutManager.SpanSizeLookup() {
        // The position indexes vm.items directly, so that list must stay the one the adapter
        // shows. For example, a HeaderItem at position 0 takes both columns and a vehicle at
        // position 1 takes one.
        override fun getSpanSize(position: Int): Int
                = if (vm.items[position] is HeaderItem) 2 else 1
    }
}
