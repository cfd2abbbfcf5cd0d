/*
 * Shows a toolbar and a recycler list of brand and spacing items, and routes user actions to vm:
 * brand and model icon taps, the deselect-all menu item, the toolbar back arrow and the system
 * back button. vm must be assigned before onCreate, which calls vm.loadBrandsModels with the
 * fragment arguments. onViewCreated then sets the list once from vm.getItems() and subscribes to
 * two streams that update the subtitle and the menu item's enabled state on the main thread. Open
 * methods let subclasses change the adapter, menu handling and how those two values are shown.
 */
package com.ralvadex.dm.lib.features.shop.ui.filter.options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.app.view.adapter.items.SpaceAdapter
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.DrawableDividerDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

open class FilterFragment : BaseFragment() {

    /**
     * lateinit: reading it before assignment throws, and onCreate is the first method here that
     * reads it directly.
     */
    lateinit var vm: BrandsModelsPresenter
    private var toolbar: Toolbar? = null
    private var applyMenuItem: MenuItem? = null
    private var recyclerView: RecyclerView? = null

    override fun getMenuResId(): Int?
        = R.string.shop_filter_brands

    protected open fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        return MultiTypeAdapter<Any>().apply {
            registerRenderer(BrandListAdapter(context,
                vm::toggleBrand,
                vm::toggleModel
            ))
            registerRenderer(SpaceAdapter(context, R.dimen.filter_item_spacing))
        }
    }

    protected open fun onMenuItemClicked(item: MenuItem): Boolean {
        // Returns true only for deselect-all, marking the click as handled; any other item returns
        // false.
        return if (item.itemId == R.id.action_deselect_all) {
            vm.deselectAllModels()
            true
        } else false
    }

    protected open fun setApplyEnabled(isEnabled: Boolean) {
        applyMenuItem?.isEnabled = isEnabled
    }

    protected open fun showSelectedCount(count: Int) {
        toolbar?.subtitle = String.format(getString(R.string.shop_filter_selected), count)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle and enabled from the start, so back presses call
        // vm.applySelection instead of the default back handling while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    vm.applySelection()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.loadBrandsModels(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_brands_models, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        view.findViewById<DataContainer>(R.id.data_container)
        recyclerView = view.findViewById(R.id.recycler_view)

        val context = view.context

        val adapter = createAdapter(context)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            this.adapter = adapter
            addItemDecoration(DrawableDividerDecoration(this.context, 1))
        }

        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { vm.applySelection() }
            setTitle(R.string.shop_filter_brands_models_title)
            inflateMenu(R.menu.menu_brands_models)
            // The deselect-all item is the one that setApplyEnabled enables or disables.
            applyMenuItem = menu.findItem(R.id.action_deselect_all)
            setOnMenuItemClickListener(this@FilterFragment::onMenuItemClicked)
        }

        // Items are set only here; no other call in this fragment replaces them.
        adapter.setItems(vm.getItems())

        // Errors are logged, and an error ends that subscription, so the subtitle or menu state
        // stops updating afterwards.
        addDisposables(
            vm.selectedCount.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { showSelectedCount(it) }, { e -> Timber.e(e) }
            ),
            vm.hasSelection.observeOn(AndroidSchedulers.mainThread()).subscribe(
                { setApplyEnabled(it) }, { e -> Timber.e(e) }
            )
        )
    }
}
