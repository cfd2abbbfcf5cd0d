/*
 * Shows a paged, selectable list of dealers whose data and load state come from a
 * DealersPagedPresenter resolved from the parent fragment's scope. onViewCreated runs bindViews,
 * then setupViews, then starts the presenter, so the views, the adapter and the load-state
 * subscription all exist before start is called. Load states from the presenter drive the data
 * container and the three loading shimmers. Clicks on list rows, toolbar items and the retry
 * button go either to the presenter or to the parent, which must be a BaseChooseDealerFragment.
 */
package com.ralvadex.dm.lib.features.dealers.choose.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDividerDecoration
import com.ralvadex.dm.lib.features.dealers.choose.ui.BaseChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.listing.DealerAdapter
import com.ralvadex.dm.lib.features.dealers.listing.NextPageLoadingAdapter
import com.ralvadex.dm.lib.features.dealers.listing.RefreshButtonAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

open class DealerListFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated, because createAdapter reads it while building the
     * dealer renderer; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    @Suppress("detekt.LateinitUsage")
    lateinit var dateFormatter: DateTextFormatter

    /**
     * Resolved once, on first access, from the parent fragment's scope, and then reused. The
     * parent must be a BaseFragment or the cast throws ClassCastException.
     */
    private val viewModel by lazy {
        (parentFragment as BaseFragment)
            .getScope()
            .getInstance(DealersPagedPresenter::class.java)
    }
    private val valuesFormatter by lazy {
        (parentFragment as BaseFragment)
            .getScope()
            .getInstance(ValueFormatter::class.java)
    }

    /**
     * These view references are null until bindViews assigns them, and they stay null for any view
     * the layout lacks; the later null-checked calls then skip that view.
     */
    private var toolbar: Toolbar? = null
    private var recyclerView: RecyclerView? = null

    private var dataContainer: DataContainer? = null
    private var thirdShimmer: ShimmerLayout? = null
    private var secondShimmer: ShimmerLayout? = null
    private var firstShimmer: ShimmerLayout? = null
    private var retryButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragmentDealerList, container, false)
    }

    /**
     * bindViews must run before setupViews, which reads the fields it fills. The presenter is
     * started only after setupViews has subscribed to its view state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupViews()
        viewModel.start()
    }

    protected open fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(ViewIds.toolbar)
        dataContainer = rootView.findViewById(ViewIds.dataContainer)
        recyclerView = rootView.findViewById(ViewIds.dealersRecyclerView)
        rootView.findViewById<FrameLayout>(ViewIds.shimmerContainer)
        firstShimmer = rootView.findViewById(ViewIds.firstShimmer)
        secondShimmer = rootView.findViewById(ViewIds.secondShimmer)
        thirdShimmer = rootView.findViewById(ViewIds.thirdShimmer)
        rootView.findViewById<ConstraintLayout>(ViewIds.emptyStateLayout)
        rootView.findViewById<ImageView>(ViewIds.emptyStateImage)
        rootView.findViewById<TextView>(ViewIds.emptyStateTitle)
        rootView.findViewById<Guideline>(ViewIds.emptyStateGuideline)
        rootView.findViewById<TextView>(ViewIds.emptyStateMessage)
        retryButton = rootView.findViewById(ViewIds.retryButton)
    }

    /**
     * The menu action is forwarded to the parent's showMenu and reported as handled. Any other
     * item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menuAction) {
            (parentFragment as BaseChooseDealerFragment).showMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    protected open fun setupViews() {
        setupToolbar(toolbar)

        // The adapter is filled directly from the presenter's pages collection. The divider
        // decoration is added once per view creation.
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            val adapter = createAdapter()
            adapter.setItems(viewModel.pages)
            it.adapter = adapter
            it.addItemDecoration(DealerDividerDecoration(requireContext()))
        }
        // The distance placeholder in the loading shimmers is shown only when dealers are sorted by location
        firstShimmer?.findViewById<View>(ViewIds.shimmerDistance)?.run { visibility = if (viewModel.sortedByLocation) View.VISIBLE else View.GONE }
        secondShimmer?.findViewById<View>(ViewIds.shimmerDistance)?.run { visibility = if (viewModel.sortedByLocation) View.VISIBLE else View.GONE }
        thirdShimmer?.findViewById<View>(ViewIds.shimmerDistance)?.run { visibility = if (viewModel.sortedByLocation) View.VISIBLE else View.GONE }

        // Retrying calls refresh rather than requestNextPage, so the list is reloaded instead of
        // being extended by another page.
        retryButton?.setOnClickListener {
            viewModel.refresh()
        }

        // Results are observed on the main thread because renderDataState touches views. Errors
        // are logged through Timber instead of being thrown. The disposable is handed to
        // addDisposables.
        addDisposables(
            viewModel.viewState
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::renderDataState, Timber::e)
        )
    }

    /**
     * Registers four renderers. Header rows confirm the choice through the parent. The dealer
     * renderer shows dates when the list is sorted by location and brands when the presenter
     * reports a single brand. A row click selects the dealer in the presenter, while a click on
     * the distance goes straight to the parent's chooseDealer.
     */
    protected open fun createAdapter(): MultiTypeAdapter<Any> {
        val multiTypeAdapter = MultiTypeAdapter<Any>()
        multiTypeAdapter.registerRenderer(ContextItemDelegate(requireContext(), ::onChooseRequested))
        multiTypeAdapter.registerRenderer(
            DealerAdapter(
                context = requireContext(),
                valuesFormatter = valuesFormatter,
                dateFormatter = dateFormatter,
                showDate = viewModel.sortedByLocation,
                showBrands = viewModel.singleBrand,
                itemClickListener = { viewModel.selectDealerFromViewData(it) },
                distanceClickListener = { (parentFragment as BaseChooseDealerFragment).chooseDealer(it.dealer) }
            )
        )
        // The loading footer and the refresh button footer both call requestNextPage, so either
        // one continues paging.
        multiTypeAdapter.registerRenderer(
            NextPageLoadingAdapter(
                requireContext(),
                viewModel.sortedByLocation,
                { viewModel.requestNextPage() },
            )
        )
        multiTypeAdapter.registerRenderer(
            RefreshButtonAdapter(
                requireContext(),
                { viewModel.requestNextPage() },
            )
        )
        return multiTypeAdapter
    }

    /**
     * The toolbar's menu clicks are routed through onOptionsItemSelected, so the menu action is
     * handled in one place. Back navigation is delegated to the hosting activity, if there is one.
     */
    protected open fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.run {
            setTitle(StringRes.dealersTitle)
            setNavigationIcon(DrawableRes.navigationBack)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            inflateMenu(DealerPopupTitles.dealerList)
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
    }

    /**
     * The container receives every state. The shimmers animate only while the state is LOADING and
     * are stopped for every other state, including repeated non-loading states.
     */
    protected open fun renderDataState(dataState: LoadState) {
        dataContainer?.setDataState(dataState)

        if (dataState == LoadState.LOADING) {
            firstShimmer?.startShimmer()
            secondShimmer?.startShimmer()
            thirdShimmer?.startShimmer()
        } else {
            firstShimmer?.stopShimmer()
            secondShimmer?.stopShimmer()
            thirdShimmer?.stopShimmer()
        }
    }

    /**
     * The clicked header item is ignored. Choosing is always delegated to the parent's
     * chooseSelected.
     */
    private fun onChooseRequested(item: HeaderItem) {
        (parentFragment as BaseChooseDealerFragment)
            .chooseSelected()
    }
}
