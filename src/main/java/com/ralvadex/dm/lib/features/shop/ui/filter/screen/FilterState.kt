/*
 * Shows the region filter screen and mirrors its view model's state onto two toolbars, a search
 * field and a region list. After inflation the fragment wires each widget's events to
 * FilterViewModel calls. It subscribes to the model's streams and redraws load state, search mode,
 * selected count, menu enablement and clear-button visibility on the main thread. The list adapter
 * renders a header row and one checkable row per region, and both feed back into the same view
 * model. The vm property must be assigned before onCreate, because that is where region loading
 * starts from the fragment arguments.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.screen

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
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.app.view.OnItemClickListener
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.text.SimpleTextWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

open class FilterState : BaseFragment() {

    private var normalToolbar: Toolbar? = null
    private var searchToolbar: Toolbar? = null
    private var searchEditText: EditText? = null
    private var clearButton: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var dataContainer: DataContainer? = null
    private var filterMenuItem: MenuItem? = null

    /**
     * Must be set before onCreate runs, since reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: FilterViewModel

    /**
     * Builds a list adapter with two renderers chosen by item class. Region rows report checkbox
     * toggles to updateRegion, and the header row opens search mode.
     */
    protected open fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        val adapter = MultiTypeAdapter<Any>()
        adapter.registerRenderer(RegionAdapter(context) { region, check ->
            vm.updateRegion(region, check)
        })
        adapter.registerRenderer(HeaderAdapter(context, object : OnItemClickListener<AllRegionsHeader> {
            override fun onItemClick(payload: AllRegionsHeader?, position: Int) {
                onAllRegionsHeaderClicked()
            }
        }))
        return adapter
    }

    private fun onAllRegionsHeaderClicked() {
        vm.openSearch()
    }

    private fun onNavigationClicked() {
        vm.onBackOrDone()
    }

    /**
     * Only the deselect-all action is handled here; any other id returns false, reporting the
     * click as not consumed.
     */
    protected open fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_deselect_all) {
            vm.deselectAll()
            return true
        }
        return false
    }

    private fun onSearchNavigationClicked() {
        vm.onBackOrDone()
    }

    /**
     * Clears the model's text first. Emptying the field then fires afterTextChanged, which sends
     * an empty string to the model again.
     */
    private fun onClearSearchClicked() {
        vm.clearSearchText()
        searchEditText?.setText("")
    }

    protected open fun setClearButtonVisible(isVisible: Boolean) {
        clearButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The deselect-all item is visible only in READY, so it stays hidden while loading or when the
     * list is empty.
     */
    protected open fun setDataState(dataState: LoadState) {
        dataContainer?.setDataState(dataState)
        filterMenuItem?.isVisible = dataState == LoadState.READY
    }

    protected open fun setFilterMenuEnabled(isEnabled: Boolean) {
        filterMenuItem?.isEnabled = isEnabled
    }

    protected open fun setSearchMode(searchModeOn: Boolean) {
        if (searchModeOn) {
            normalToolbar?.visibility = View.GONE
            searchToolbar?.visibility = View.VISIBLE
            // Focus moves to the field before the keyboard is requested, so typed input lands in
            // the search field.
            searchEditText?.requestFocus()
            DisplayUtils.showKeyboardDelayed(searchEditText)
        } else {
            normalToolbar?.visibility = View.VISIBLE
            searchToolbar?.visibility = View.GONE
            DisplayUtils.hideKeyboardDelayed(searchEditText)
        }
    }

    protected open fun showSelectedCount(selectedCount: Int) {
        // Fills the format placeholder of the string resource with the count; for example, 3
        // selected regions puts 3 into that text.
        normalToolbar?.subtitle = getString(R.string.shop_filter_selected).format(selectedCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Region loading starts here, once per fragment creation, from the region list in the
        // fragment arguments.
        vm.loadRegions(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_shop_filter_regions, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Routes the system back button to the same model call as both toolbar arrows. Back
        // therefore leaves search mode first; otherwise it saves the selection and closes. The
        // callback is tied to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    vm.onBackOrDone()
                }
            }
        )

        normalToolbar = view.findViewById(R.id.toolbar)
        searchToolbar = view.findViewById(R.id.searchToolbar)
        searchEditText = view.findViewById(R.id.searchEditText)
        clearButton = view.findViewById(R.id.clear)
        recyclerView = view.findViewById(R.id.recyclerView)
        dataContainer = view.findViewById(R.id.dataContainer)

        normalToolbar?.setNavigationIcon(R.drawable.ic_back)
        normalToolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onNavigationClicked()
            }
        })

        normalToolbar?.setTitle(R.string.shop_filter_regions_title)
        normalToolbar?.inflateMenu(R.menu.menu_shop_filter_regions)
        // Kept so that setDataState and setFilterMenuEnabled can toggle it later; it is null if
        // the menu has no item with that id.
        filterMenuItem = normalToolbar?.menu?.findItem(R.id.action_deselect_all)
        normalToolbar?.setOnMenuItemClickListener {
            onMenuItemClicked(it)
        }

        searchToolbar?.setNavigationIcon(R.drawable.ic_back)
        searchToolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSearchNavigationClicked()
            }
        })

        // Every edit forwards the field's current text to the model, where rebuilding the list is
        // debounced.
        searchEditText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                vm.setSearchText(s?.toString())
            }
        })

        clearButton?.setOnClickListener {
            onClearSearchClicked()
        }

        val adapter = createAdapter(view.context)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
            it.addItemDecoration(DrawableDividerDecoration(it.context, 1))
        }
        // Hands the model's item list to the adapter, so the rows follow the list the view model
        // rebuilds and edits.
        adapter.attachItems(vm.items)

        // Shared error handler that logs any stream failure through Timber.
        val logThrowable = Consumer<Throwable> {
            timber.log.Timber.e(it)
        }

        // Each of the five subscriptions switches to the main thread before touching views and is
        // handed to addDisposables for the base fragment to manage.
        addDisposables(
            vm.viewState.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe({
                setDataState(it)
            }, logThrowable),

            vm.searchModeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
                setSearchMode(it)
            }, logThrowable),

            vm.selectedCount.observeOn(AndroidSchedulers.mainThread()).subscribe({
                showSelectedCount(it)
            }, logThrowable),

            vm.hasSelection().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Deselect-all is enabled only while at least one region is selected.
                setFilterMenuEnabled(it)
            }, logThrowable),

            vm.hasSearchText().observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The clear button shows only while the search text is non-empty.
                setClearButtonVisible(it)
            }, logThrowable)
        )
    }
}
