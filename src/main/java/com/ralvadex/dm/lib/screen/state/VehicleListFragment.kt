/*
 * Shows the user's vehicles in a list with a toolbar, an add button and a state container. The
 * view model starts loading in onCreate, before any view exists. onViewCreated then stores views
 * in bindViews and wires them in bindViewModel, which must run second because it only touches
 * views that bindViews stored. Load states from the view model's viewState stream go to the
 * DataContainer and choose which analytics message is tracked, while clicks on rows, the menu item
 * and the button go back to the view model.
 */
package com.ralvadex.dm.lib.screen.state

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.DataContainer
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.app.view.MultiTypeAdapter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import timber.log.Timber

open class VehicleListFragment : BaseFragment() {

    /**
     * Must be set before onCreate, which calls start on it; an unassigned lateinit property throws
     * when read.
     */
    lateinit var viewModel: VehicleListViewModel

    /**
     * These view references stay null until bindViews runs, and stay null if an id is not in the
     * layout; every use goes through ?. so a missing view is skipped.
     */
    private var toolbar: Toolbar? = null
    private var dataContainer: DataContainer? = null
    private var recyclerView: RecyclerView? = null
    private var actionButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.start(this.arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(LayoutIds.fragment_vehicle_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        bindViewModel(viewModel)
    }

    protected open fun bindViewModel(viewModel: VehicleListViewModel) {
        toolbar?.run {
            setTitle(StringRes.vehicle_list_title)
            setNavigationOnClickListener { activity?.onBackPressed() }
            inflateMenu(DealerPopupTitles.vehicle_list)
            // Returning true marks only the add-vehicle item as handled; any other item returns
            // false, so the toolbar treats it as not consumed.
            setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == ViewIds.action_add_vehicle) {
                    viewModel.openAddVehicle()
                    return@setOnMenuItemClickListener true
                }

                return@setOnMenuItemClickListener false
            }
        }

        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets the view model's vehicleItems instance itself, which showVehicles
            // later refills with setAll.
            adapter = createAdapter(context).apply { setItems(viewModel.vehicleItems) }
        }

        actionButton?.run {
            setOnClickListener { viewModel.openAddVehicle() }
        }

        // States are moved to the main thread before onDataStateChanged touches views; errors in
        // the stream are logged through Timber.
        addDisposables(
            viewModel.viewState.asObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onDataStateChanged, Timber::e)
        )
    }

    protected open fun createAdapter(context: Context): MultiTypeAdapter<Any> {
        return MultiTypeAdapter<Any>().apply {
            // The row click unwraps VehicleViewData to its UserVehicle before handing it to the
            // view model.
            registerRenderer(VehicleAdapter(context) { data -> viewModel.onVehicleClicked(data.userVehicle) })
        }
    }

    protected open fun bindViews(rootView: View) {
        val root = rootView.findViewById<LinearLayout>(ViewIds.vehicle_list_root)

        toolbar = rootView.findViewById<Toolbar>(ViewIds.toolbar)
        dataContainer = rootView.findViewById<DataContainer>(ViewIds.data_container)
        recyclerView = rootView.findViewById<RecyclerView>(ViewIds.recycler_view)

        val emptyStub = rootView.findViewById<ConstraintLayout>(ViewIds.empty_view)
        val emptyImage = rootView.findViewById<ImageView>(ViewIds.empty_image)
        val emptyTitle = rootView.findViewById<TextView>(ViewIds.empty_title)
        val emptyDescription = rootView.findViewById<View>(ViewIds.empty_description)
        val emptyButtonTitle = rootView.findViewById<TextView>(ViewIds.empty_button_title)

        actionButton = rootView.findViewById<Button>(ViewIds.add_vehicle_button)
    }

    protected open fun onDataStateChanged(dataState: LoadState) {
        dataContainer?.setDataState(dataState)

        // Only EMPTY tracks the empty message id; every other state, LOADING included, tracks the
        // content message id. requireActivity throws if the fragment is no longer attached when a
        // state arrives.
        if (dataState == LoadState.EMPTY) {
            analytics.trackScreen(requireActivity(), viewModel.getEmptyMessageResId(), this.javaClass)
        } else {
            analytics.trackScreen(requireActivity(), viewModel.getContentMessageResId(), this.javaClass)
        }
    }
}
