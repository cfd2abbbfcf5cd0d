/*
 * Shows a searchable dealer list inside a parent choose-dealer fragment, and takes its presenter
 * and value formatter from that parent's scope. onViewCreated first looks up the views, then wires
 * the listeners, then starts the presenter's search-text observation. Typed text goes to the
 * presenter through setSearchText. The presenter's distinct search text comes back to
 * onSearchTextChanged, which filters the dealer renderer and rebinds the list. Its load state
 * drives the data container and the shimmer. The casts mean that a parent which is not a
 * BaseChooseDealerFragment fails with ClassCastException when a dealer or action callback fires.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ShimmerLayout
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.commons.utils.android.hideKeyboard
import com.ralvadex.dm.lib.commons.utils.android.hideSoftKeyboard
import com.ralvadex.dm.lib.commons.utils.android.showKeyboard
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import com.ralvadex.dm.lib.features.dealers.adapter.DealerDividerDecoration
import com.ralvadex.dm.lib.features.dealers.choose.ui.BaseChooseDealerFragment
import com.ralvadex.dm.lib.features.dealers.listing.DealerAdapter
import com.ralvadex.dm.lib.features.dealers.listing.NextPageLoadingAdapter
import com.ralvadex.dm.lib.features.dealers.listing.RefreshButtonAdapter
import javax.inject.Inject

/**
 * Fragment displaying a searchable dealership list. It has to be a child of [BaseChooseDealerFragment].
 */
open class DealerListFragment : BaseFragment() {

    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null

    /**
     * Readable from outside but assigned only in bindViews, so it is null until the view exists.
     */
    var searchInput: EditText? = null
        private set
    private var shimmerLayout: ShimmerLayout? = null
    private var recyclerView: RecyclerView? = null
    private var retryButton: Button? = null
    private var actionText: TextView? = null

    /**
     * Resolved from the parent fragment's scope.
     */
    private val viewModel: DealerSearchPresenter by lazy {
        (parentFragment as BaseFragment).scope.getInstance(DealerSearchPresenter::class.java)
    }

    /**
     * Lazy like the presenter, so parentFragment is read on first use, which must come after this
     * fragment is attached.
     */
    private val valuesFormatter: ValueFormatter by lazy {
        (parentFragment as BaseFragment).scope.getInstance(ValueFormatter::class.java)
    }

    /**
     * One lazy instance is both registered in createAdapter and filtered in onSearchTextChanged,
     * so the filter reaches the rows on screen. It reads the injected dateFormatter, so touching
     * it before injection throws UninitializedPropertyAccessException.
     */
    val dealerAdapter: DealerAdapter by lazy {
        DealerAdapter(
            context = requireContext(),
            valuesFormatter,
            dateFormatter,
            viewModel.canFilterByBrand,
            viewModel.canSortByDistance, {
                // The first callback goes to the presenter; the second passes the row's dealer up
                // to the parent's onDealerSelected.
                viewModel.onDealerClicked(it)
            }, {
                (parentFragment as BaseChooseDealerFragment).onDealerSelected(it.dealer)
            })
    }

    /**
     * Set only by setUpToolbar; while null, the clear item's visibility update is skipped.
     */
    var clearMenuItem: MenuItem? = null

    @Inject
    lateinit var dateFormatter: DateTextFormatter

    /**
     * Relies on bindViews having run; any view still null is skipped silently by the safe calls.
     */
    protected open fun bindListeners() {
        setUpToolbar(toolbar)

        searchInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is sent as an empty search.
                viewModel.setSearchText(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
        })

        recyclerView?.run {
            val contextRef = requireContext()
            layoutManager = LinearLayoutManager(contextRef)
            adapter = createAdapter().apply {
                val items = viewModel.items
                // Seeds the adapter with the presenter's current items at bind time.
                setItems(items)
            }
            addItemDecoration(DealerDividerDecoration(contextRef))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Hide the keyboard when browsing the dealer catalog
                    if (dy > 0) {
                        searchInput.hideKeyboard()
                    }
                }
            })
        }

        // The skeleton's brand-filter placeholder is shown only when brand filtering is available,
        // so the shimmer matches the real layout.
        shimmerLayout?.run {
            findViewById<View>(R.id.shimmer_brand_filter)?.visibility =
                    if (viewModel.canFilterByBrand) View.VISIBLE else View.GONE
        }

        actionText?.setOnClickListener {
            (parentFragment as BaseChooseDealerFragment).onActionClicked()
        }

        retryButton?.setOnClickListener {
            // Retry resubmits the current search text rather than loading the next page.
            viewModel.refreshSearchText()
        }

        // Both streams are switched to the main thread because their handlers touch views. Errors
        // are logged instead of thrown, and the subscriptions are handed to addDisposables.
        addDisposables(
                viewModel.viewState
                        .asObservable()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::renderDataState, { timber.log.Timber.e(it) }),

                viewModel.distinctSearchText
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(::onSearchTextChanged, { timber.log.Timber.e(it) }))
    }

    protected open fun createAdapter(): MultiTypeAdapter<Any> {
        return MultiTypeAdapter<Any>().also { adapter ->
            val contextRef = requireContext()
            adapter.registerRenderer(ContextItemDelegate(contextRef))
            adapter.registerRenderer(dealerAdapter)
            // The next-page and refresh-button renderers both trigger loadNextPage.
            adapter.registerRenderer(NextPageLoadingAdapter(contextRef, viewModel.canFilterByBrand) {
                viewModel.loadNextPage()
            })
            adapter.registerRenderer(RefreshButtonAdapter(contextRef) {
                viewModel.loadNextPage()
            })
        }
    }

    protected open fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        searchInput = rootView.findViewById(R.id.input_search)
        dataContainer = rootView.findViewById(R.id.data_layout)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        val loadingContainer =
                rootView.findViewById<ViewGroup>(R.id.layout_dealers_loading)
        retryButton = rootView.findViewById(R.id.btn_try_again)
        actionText = rootView.findViewById(R.id.text_action)
        shimmerLayout = rootView.findViewById(R.id.dealer_shimmer)
    }

    protected open fun setUpToolbar(toolbar: Toolbar?) {
        // Without a toolbar in the layout there is no back navigation, no menu and no clear item.
        if (toolbar == null) {
            return
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        toolbar.inflateMenu(R.menu.dealer_search)
        clearMenuItem = toolbar.menu.findItem(R.id.menu_clear)
        // Toolbar menu clicks go through onOptionsItemSelected, which handles the clear item.
        toolbar.setOnMenuItemClickListener(::onOptionsItemSelected)
    }

    protected open fun renderDataState(dataState: LoadState) {
        dataContainer?.setDataState(dataState)

        // The shimmer runs only in LOADING; every other state stops it.
        if (dataState == LoadState.LOADING) {
            shimmerLayout?.startShimmer()
        } else {
            shimmerLayout?.stopShimmer()
        }
    }

    protected fun onSearchTextChanged(searchText: String) {
        dealerAdapter.setFilterText(searchText)
        // The filter lives in the renderer, not in the item list, so every row is rebound to apply
        // it.
        recyclerView?.adapter?.notifyDataSetChanged()
        // For example, "a" shows the clear item and "" hides it.
        clearMenuItem?.isVisible = searchText.isNotEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dealer_list_fragment_v2, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_clear) {
            // Clearing the text fires the TextWatcher, so the presenter receives an empty search.
            // Its echo through distinctSearchText then hides the clear item.
            searchInput?.setText("")
            searchInput?.requestFocus()
            searchInput.showKeyboard()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause and requested again in onResume.
        requireContext().hideSoftKeyboard(searchInput)
    }

    override fun onResume() {
        super.onResume()
        searchInput?.requestFocus()
        searchInput.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindListeners()
        // Called last, after the viewState and distinctSearchText subscriptions exist.
        viewModel.observeSearchText()
    }
}
