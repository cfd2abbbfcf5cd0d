/*
 * Shows a list of dealers the user can select, with a filter toolbar that swaps to a search
 * toolbar, and hands every user action to vm. onCreate asks vm to load dealers from the arguments.
 * onViewCreated binds the views, wires the listeners and subscribes to vm streams on the main
 * thread. Those streams drive the data state, search mode, selected count, the clear-menu item and
 * the clear-search button. Back press, both toolbar back arrows and the row selection callback all
 * go through vm, so the fragment holds no selection state of its own.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.selection

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.features.shop.ui.filter.screen.AllRegionsHeader
import com.ralvadex.dm.lib.features.shop.ui.filter.screen.HeaderAdapter
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.ui.list.title.ContextItemDelegate
import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

open class DealersFilterFragment : BaseFragment() {
    /**
     * Must be assigned before onCreate, which reads it at once; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var vm: DealerFilterViewModel
    /**
     * Passed to the dealer row renderer built in createAdapter, so it must be set before
     * onViewCreated.
     */
    lateinit var valuesFormatter: ValueFormatter
    /**
     * View references are nullable because findViewById may find nothing in the inflated layout,
     * and every use goes through a safe call.
     */
    private var filterToolbar: Toolbar? = null
    private var searchToolbar: Toolbar? = null
    private var searchInput: EditText? = null
    private var clearSearchButton: ImageView? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Looked up in onViewCreated after the menu is inflated. Its visibility follows the data
     * state, and its enabled flag follows vm.getHasSelection().
     */
    private var clearFilterMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts here rather than in onViewCreated, so it runs once per fragment instance
        // and not again when only the view is recreated.
        vm.loadDealersFromArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_shop_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is enabled from the start and tied to the fragment's lifecycle. While the
        // fragment is started, a back press confirms the selection through vm instead of the
        // default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                vm.confirmSelection()
            }
        })

        filterToolbar = view.findViewById(ViewIds.toolbar)
        searchToolbar = view.findViewById(ViewIds.search_toolbar)
        searchInput = view.findViewById(ViewIds.search_input)
        clearSearchButton = view.findViewById(ViewIds.clear_search_button)
        dataContainer = view.findViewById(ViewIds.data_container)
        recyclerView = view.findViewById(ViewIds.recycler_view)

        filterToolbar?.apply {
            setNavigationIcon(DrawableRes.ic_back)
            setNavigationOnClickListener(this@DealersFilterFragment::onNavigationClicked)
            setTitle(StringRes.shop_filter_title)
            inflateMenu(DealerPopupTitles.menu_shop_filter)
            // Must follow inflateMenu, because the clear item exists only once the menu resource
            // has been inflated.
            clearFilterMenuItem = menu.findItem(ViewIds.action_clear)
            setOnMenuItemClickListener(this@DealersFilterFragment::onMenuItemClicked)
        }

        searchToolbar?.apply {
            setNavigationIcon(DrawableRes.ic_back)
            setNavigationOnClickListener(this@DealersFilterFragment::onSearchNavigationClicked)
        }

        searchInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Fires on every edit, including the programmatic reset in onSearchClearClicked,
                // so vm sees each intermediate text. A null editable passes null.
                vm.setSearchText(editable?.toString())
            }
        })

        clearSearchButton?.setOnClickListener(this@DealersFilterFragment::onSearchClearClicked)

        val context = view.context
        val adapter = createAdapter(context)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            setAdapter(adapter)
            addItemDecoration(DrawableDividerDecoration(this.context, RecyclerView.VERTICAL))
        }
        // The adapter gets vm's item list here, and none of the subscriptions below replaces it.
        adapter.items = vm.getItems()
        // Each stream is moved to the main thread because its handler touches views. An error is
        // only logged, and under RxJava rules it also ends that stream, so the matching view stops
        // updating.
        addDisposables(
                vm.viewState.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDataStateChanged) { e -> Timber.e(e) },
                vm.getSearchMode().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setSearchMode) { e -> Timber.e(e) },
                vm.getSelectedCount().observeOn(AndroidSchedulers.mainThread()).subscribe(this::showSelectedCount) { e -> Timber.e(e) },
                vm.getHasSelection().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setMenuItemEnabled) { e -> Timber.e(e) },
                vm.getHasSearchText().observeOn(AndroidSchedulers.mainThread()).subscribe(this::setClearButtonVisible) { e -> Timber.e(e) }
        )
    }

    private fun onNavigationClicked(view: View) {
        vm.confirmSelection()
    }

    private fun onSearchNavigationClicked(view: View) {
        vm.confirmSelection()
    }

    /**
     * vm is cleared first. Setting the text to empty then also fires the watcher, so vm
     * additionally receives an empty search text.
     */
    private fun onSearchClearClicked(view: View) {
        vm.clearSearchText()
        searchInput?.setText("")
    }

    /**
     * Both arguments are ignored: any header tap switches vm into search mode, which reaches
     * setSearchMode through getSearchMode.
     */
    private fun onFilterValueSelected(header: AllRegionsHeader, position: Int) {
        vm.enterSearchMode()
    }

    protected open fun onDataStateChanged(dataState: LoadState) {
        dataContainer?.dataState = dataState
        // The clear action is shown only in the READY state and hidden in every other state.
        clearFilterMenuItem?.isVisible = dataState == LoadState.READY
    }

    protected open fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        return MultiTypeAdapter<Any>().apply {
            // Row toggles go straight to vm.setDealerSelected, whose count and selection streams
            // then update the subtitle and the clear item.
            registerRenderer(DealerSelectableAdapter(context, valuesFormatter) { region, selected -> vm.setDealerSelected(region, selected) })
            registerRenderer(HeaderAdapter(context, this@DealersFilterFragment::onFilterValueSelected))
            registerRenderer(ContextItemDelegate(context))
        }
    }

    protected open fun onMenuItemClicked(item: MenuItem): Boolean {
        // Only the clear action is consumed. Returning false for other ids reports the click as
        // not handled.
        if (item.itemId == ViewIds.action_clear) {
            vm.clearSelections()
            return true
        }
        return false
    }

    protected open fun setMenuItemEnabled(enabled: Boolean) {
        clearFilterMenuItem?.isEnabled = enabled
    }

    // The button is shown whatever the emitted value is.
    protected open fun setClearButtonVisible(visible: Boolean) {
        clearSearchButton?.visibility = View.VISIBLE
    }

    protected open fun setSearchMode(searchMode: Boolean) {
        // Entering search hides the filter toolbar, focuses the input, then shows the keyboard;
        // focus comes first so the keyboard targets the input. Leaving restores the filter toolbar
        // and hides the keyboard but keeps the current search text.
        if (searchMode) {
            filterToolbar?.visibility = View.GONE
            searchToolbar?.visibility = View.VISIBLE
            searchInput?.requestFocus()
            DisplayUtils.showKeyboardDelayed(searchInput)
        } else {
            filterToolbar?.visibility = View.VISIBLE
            searchToolbar?.visibility = View.GONE
            DisplayUtils.hideKeyboardDelayed(searchInput)
        }
    }

    protected open fun showSelectedCount(count: Int) {
        // The string resource supplies the format pattern. For count 3, a pattern such as "%d
        // selected" becomes "3 selected".
        filterToolbar?.subtitle = String.format(getString(StringRes.shop_filter_selected), count)
    }
}
