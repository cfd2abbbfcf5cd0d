/*
 * Shows a paged list of dealers for a parent choose-dealer fragment, taking its view model and
 * value formatter from that parent's scope. onViewCreated runs bindViews, then setupViews, then
 * startInitialLoad on the view model. setupViews puts a multi-type adapter over the view model's
 * items and subscribes to its load state, which drives the data container and the three shimmer
 * placeholders. Row clicks, header clicks and the loading or refresh rows call back into the view
 * model or the parent, so the parent fragment must be a BaseChooseDealerFragment for those casts
 * to succeed.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui

import android.os.Bundle
import android.view.LayoutInflater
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
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.core.list.HeaderItem
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.functional.ValueConsumer
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDividerDecoration
import com.ralvadex.dm.lib.features.dealers.choose.ui.BaseChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.listing.DealerAdapter
import com.ralvadex.dm.lib.features.dealers.listing.NextPageLoadingAdapter
import com.ralvadex.dm.lib.features.dealers.listing.RefreshButtonAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

open class ChooseDealerFragment : BaseFragment() {

    // Both dependencies are resolved from the parent fragment's scope
    private val viewModel by lazy { (parentFragment as BaseFragment).scope.getInstance(DealerListViewModel::class.java) }
    private val valuesFormatter by lazy { (parentFragment as BaseFragment).scope.getInstance(ValueFormatter::class.java) }

    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null
    private var firstShimmer: ShimmerLayout? = null
    private var secondShimmer: ShimmerLayout? = null
    private var thirdShimmer: ShimmerLayout? = null

    /**
     * Must be set before createAdapter runs, since it is passed to the DealerAdapter and reading
     * an unset lateinit property throws.
     */
    @Inject
    lateinit var dateFormatter: DateTextFormatter

    /**
     * Only toolbar, dataContainer, recyclerView and the three shimmers are kept in fields, and the
     * badges setupViews changes are reached through the shimmers. A view id missing from the
     * layout leaves its field null, and later calls skip it through safe calls.
     */
    protected open fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(ViewIds.toolbar)
        dataContainer = rootView.findViewById(ViewIds.dataContainer)
        recyclerView = rootView.findViewById(ViewIds.dealersRecycler)
        val shimmerFrameLayout: FrameLayout? = rootView.findViewById(ViewIds.shimmerContainer)
        firstShimmer = rootView.findViewById(ViewIds.firstShimmer)
        secondShimmer = rootView.findViewById(ViewIds.secondShimmer)
        thirdShimmer = rootView.findViewById(ViewIds.thirdShimmer)
        val emptyContainer: ConstraintLayout? = rootView.findViewById(ViewIds.emptyContainer)
        val emptyIcon: ImageView? = rootView.findViewById(ViewIds.emptyIcon)
        val emptyTitle: TextView? = rootView.findViewById(ViewIds.emptyTitle)
        val emptyGuidline: Guideline? = rootView.findViewById(ViewIds.emptyGuideline)
        val emptyText: TextView? = rootView.findViewById(ViewIds.emptyText)
        val refreshButton: Button? = rootView.findViewById(ViewIds.refreshButton)
    }

    protected open fun setupViews() {
        setupToolbar(toolbar)
        recyclerView?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(requireContext())
            val adapter = createAdapter()
            adapter.setItems(viewModel.items)
            recycler.adapter = adapter
            recycler.addItemDecoration(DealerDividerDecoration(requireContext()))
        }
        // Each placeholder hides its favorite badge when favorites are off, so the skeleton
        // matches real dealer rows built with the same showFavorites flag.
        firstShimmer?.findViewById<View>(ViewIds.favoriteBadge)?.visibility = if (viewModel.showFavorites) View.VISIBLE else View.GONE
        secondShimmer?.findViewById<View>(ViewIds.favoriteBadge)?.visibility = if (viewModel.showFavorites) View.VISIBLE else View.GONE
        thirdShimmer?.findViewById<View>(ViewIds.favoriteBadge)?.visibility = if (viewModel.showFavorites) View.VISIBLE else View.GONE
        // hide() gives the fragment a plain Observable view of the state stream. States are
        // delivered on the main thread because showDataState touches views, and a stream error is
        // only logged, which ends the subscription.
        addDisposables(
            viewModel.viewState
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDataState) { error -> Timber.e(error) }
        )
    }

    /**
     * Registers one renderer for each row type the view model puts into items: header, dealer,
     * next-page loader and refresh button. Both the loader and the refresh button call
     * loadNextPage, whose own guard ignores calls made while a page request is running.
     */
    protected open fun createAdapter(): MultiTypeAdapter<Any> {
        val adapter = MultiTypeAdapter<Any>()
        adapter.registerRenderer(ContextItemDelegate(requireContext(), ValueConsumer { this.onDealerChooserAction(it) }))
        adapter.registerRenderer(
            DealerAdapter(
                requireContext(),
                valuesFormatter,
                dateFormatter,
                viewModel.showFavorites,
                viewModel.showDistance,
                { dealer -> viewModel.selectDealer(dealer) },
                { dealer -> (parentFragment as BaseChooseDealerFragment).showDealerDetails(dealer.dealer) }
            )
        )
        adapter.registerRenderer(NextPageLoadingAdapter(requireContext(), viewModel.showFavorites) { viewModel.loadNextPage() })
        adapter.registerRenderer(RefreshButtonAdapter(requireContext()) { viewModel.loadNextPage() })
        return adapter
    }

    protected open fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.apply {
            setTitle(StringRes.chooseDealerTitle)
            setNavigationIcon(DrawableRes.backArrow)
            // The navigation button acts like the back button of the hosting activity; nothing
            // happens if the fragment is detached.
            setNavigationOnClickListener { this@ChooseDealerFragment.onNavigateUp(it) }
        }
    }

    /**
     * The clicked header item is not inspected; every header click is forwarded to the parent
     * fragment.
     */
    private fun onDealerChooserAction(action: HeaderItem) {
        (parentFragment as BaseChooseDealerFragment).onHeaderClick()
    }

    private fun onNavigateUp(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Shimmers run only while the state is LOADING; READY, ERROR or any other state stops them,
     * and the data container gets the same state to pick its own visible content.
     */
    protected open fun showDataState(dataState: LoadState) {
        dataContainer?.dataState = dataState
        if (dataState != LoadState.LOADING) {
            firstShimmer?.hide()
            secondShimmer?.hide()
            thirdShimmer?.hide()
        } else {
            firstShimmer?.show()
            secondShimmer?.show()
            thirdShimmer?.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.dealerListFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupViews()
        // Runs after the state subscription exists so the first load's LOADING and READY or ERROR
        // states reach showDataState; the view model ignores repeat calls.
        viewModel.startInitialLoad()
    }

}
