/*
 * Shows the vehicle comparison table and wires it to the injected presenter. Views are looked up
 * in onViewCreated, and the adapter's click callbacks are tracked in analytics before being
 * forwarded to the presenter. After that, five presenter streams are observed on the main thread:
 * table data, vehicle count, add-vehicle availability, load state and one-off events. Each feeds
 * one of the update methods or a dialog. The header and bottom toolbars share the same menu and
 * actions. Arguments are passed to the presenter again on every resume.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package com.ralvadex.dm.lib.features.shop.ui.comparison

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.ui.LoadState
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.commons.widget.tableview.TableView
import com.ralvadex.dm.lib.analytics.AnalyticsEvent
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.storage.injection.CurrencyFormatter
import com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonEvent.Cancel
import com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonEvent.Confirm
import com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonEvent.LastVehicleDeletion
import com.ralvadex.dm.lib.features.shop.ui.comparison.ComparisonEvent.Start

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class ComparisonFragment: BaseFragment() {

    @Inject lateinit var gson: Gson
    @Inject lateinit var viewModel: VehicleComparisonPresenter
    @Inject lateinit var valuesFormatter: ValueFormatter
    @Inject lateinit var priceFormatter: CurrencyFormatter
    @Inject lateinit var vehiclePropertyFormatter: ComparisonCellFormatter

    /**
     * The views are null until onViewCreated assigns them, and every access goes through a safe
     * call, so a missing view id is skipped instead of crashing.
     */
    private var tableView: TableView? = null
    private var tableAdapter: VehicleComparisonAdapter? = null

    private var bottomToolbar: Toolbar? = null
    private var headerToolbar: Toolbar? = null

    private var loadingView: View? = null

    /**
     * These items are kept so updateMenuItems can change the enabled state and icon on both
     * toolbars. An item stays null if its toolbar or menu item is not found.
     */
    private var toolbarMenuItem: MenuItem? = null
    private var headerMenuItem: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vwt_view_shop_vehicle_comparison, container, false)
    }

    /**
     * This runs on every resume, not only the first, so the presenter is handed the fragment
     * arguments again each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadArgs(arguments)
    }

    /**
     * The listener returns false, so it never claims a touch on the loading view, and the event
     * continues to the view's own handling.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tableView = view.findViewById(R.id.table_comparison)
        bottomToolbar = view.findViewById(R.id.tool_bar)
        loadingView = view.findViewById<View>(R.id.view_loading)?.apply {
            setOnTouchListener { touchedView, event -> consumeTouch(touchedView, event) }
        }

        // Vehicle clicks are tracked only for the IMAGE and TITLE cell types, and every type then
        // opens the vehicle detail. A delete click is tracked with a remove action parameter and
        // then passed to removeVehicle.
        tableAdapter = VehicleComparisonAdapter(
                valuesFormatter,
                priceFormatter,
                vehiclePropertyFormatter,
                onVehicleClickListener = { vehicle, type ->
                    type.let {
                        when (it) {
                            ComparisonItemType.IMAGE -> analytics.trackEvent(R.string.analytics_comparison_vehicle_image)
                            ComparisonItemType.TITLE -> analytics.trackEvent(R.string.analytics_comparison_vehicle_title)
                            else -> {}
                        }
                    }
                    viewModel.openVehicleDetail(vehicle)
                },
                onDeleteVehicleClickListener = {
                    analytics.trackEvent(R.string.analytics_comparison_delete_vehicle, AnalyticsEvent(
                            R.string.analytics_param_action, R.string.analytics_value_remove
                    ))
                    viewModel.removeVehicle(it)
                }
        )

        // The decoration and adapter are attached only if the table view was found.
        tableView?.run {
            addItemDecoration(ComparisonDividerDecoration(view.context))
            setAdapter(tableAdapter)
        }

        // The toolbars are set up before the subscriptions, so the menu items that updateMenuItems
        // writes to already exist when the first emission arrives.
        setupBottomToolbar(view)
        setupHeaderToolbar(view)

        // Subscribe to ViewModel
        addDisposables(
                viewModel.tableData
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::bindData, Timber::e),

                viewModel.count
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::updateSubtitle, Timber::e),

                viewModel.canAddVehicle()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::updateMenuItems, Timber::e),

                viewModel.viewState
                        .asObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::updateViewState, Timber::e),

                viewModel.vehicleComparisonEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::handleEvent, Timber::e)
        )
    }

    /**
     * Start opens the clear-all dialog, Confirm opens the reload dialog, Cancel opens the empty
     * dialog, and LastVehicleDeletion opens the remove dialog for the event's vehicle.
     */
    fun handleEvent(event: ComparisonEvent){
        when (event){
            is LastVehicleDeletion -> showRemoveVehicleDialog(event)
            is Confirm -> showReloadDialog()
            is Cancel -> showEmptyDialog()
            is Start -> showClearAllDialog()
        }
    }

    /**
     * This is configured like the bottom toolbar but also gets a fixed subtitle. Its menu item is
     * stored separately as headerMenuItem.
     */
    fun setupHeaderToolbar(view: View) {
        headerToolbar = view.findViewById<Toolbar>(R.id.header_tool_bar)?.apply {
            title = getString(R.string.comparison_title)
            subtitle = getString(R.string.comparison_header_subtitle)
            setNavigationIcon(R.drawable.vwt_ic_back)
            inflateMenu(R.menu.vwt_menu_shop_comparison)

            headerMenuItem = menu.findItem(R.id.menu_item_dealership)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Returning true marks the dealership item as handled after tracking it and opening
            // the vehicle list. Any other item returns false and is left to default handling.
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_item_dealership -> {
                        analytics.trackEvent(R.string.analytics_comparison_add_vehicle)
                        viewModel.openVehicleList()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * The bottom toolbar gets no subtitle here, because updateSubtitle fills in the vehicle count
     * later. It re-assigns bottomToolbar with the same view found in onViewCreated.
     */
    fun setupBottomToolbar(view: View) {
        bottomToolbar = view.findViewById<Toolbar>(R.id.tool_bar)?.apply {
            title = getString(R.string.comparison_title)
            setNavigationIcon(R.drawable.vwt_ic_back)
            inflateMenu(R.menu.vwt_menu_shop_comparison)

            toolbarMenuItem = menu.findItem(R.id.menu_item_dealership)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_item_dealership -> {
                        analytics.trackEvent(R.string.analytics_comparison_add_vehicle)
                        viewModel.openVehicleList()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Both menu items always get the same state. For example, false disables both and gives both
     * the disabled icon. requireContext throws if the fragment is detached when an emission
     * arrives.
     */
    fun updateMenuItems(enableAddVehicle: Boolean) {
        toolbarMenuItem?.let {
            it.isEnabled = enableAddVehicle
        }
        headerMenuItem?.let {
            it.isEnabled = enableAddVehicle
        }

        if (enableAddVehicle) {
            toolbarMenuItem?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.vwt_ic_add_vehicle_enabled)
            headerMenuItem?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.vwt_ic_add_vehicle_enabled)
        } else {
            toolbarMenuItem?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.vwt_ic_add_vehicle_disabled)
            headerMenuItem?.icon = ContextCompat.getDrawable(requireContext(), R.drawable.vwt_ic_add_vehicle_disabled)
        }
    }

    /**
     * The pair is read as (current, max). For example, (2, 4) formats comparison_vehicle_count
     * with 2 then 4, and only the bottom toolbar shows the result.
     */
    fun updateSubtitle(count: Pair<Int, Int>) {
        val (current, max) = count

        bottomToolbar?.subtitle = getString(R.string.comparison_vehicle_count, current, max)
    }

    /**
     * LOADING shows only the loading view and READY shows only the table. Any other state hides
     * both views.
     */
    fun updateViewState(state: LoadState) {
        loadingView?.setVisibility(if (state == LoadState.LOADING) VISIBLE else GONE)
        tableView?.setVisibility(if (state == LoadState.READY) VISIBLE else GONE)
    }

    /**
     * Labels are set before the vehicle cells on the adapter, and nothing happens if the adapter
     * has not been created yet.
     */
    fun bindData(data: VehiclesComparisonTableData) {
        tableAdapter?.apply {
            setLabels(data.headerData)
            setVehicles(data.cellsData)
        }
    }

    /**
     * Unlike the other dialogs, this one uses requireContext and so throws when the fragment is
     * detached. Reload calls viewModel.reload and cancel calls viewModel.closeScreen.
     */
    fun showClearAllDialog() {
        val newDialog = ButtonDialog.Builder(getContext())
                .apply {
                    setIcon(requireContext().getDrawable(R.drawable.vwt_ic_heart_broken_large))
                    setIconColor(ContextCompat.getColor(requireContext(), R.color.vwt_color_secondary))
                    setBackgroundColor2(ContextCompat.getColor(requireContext(), R.color.vwt_color_surface))

                    setBodyText(getString(R.string.restart_comparison_confirm_message))
                    setTitle(getString(R.string.restart_comparison_confirm_title))
                    setPositiveText(getString(R.string.common_reload))
                    setPositiveCallback { _, _ -> viewModel.reload() }
                    setNegativeTextRes(R.string.common_cancel)
                    setNegativeCallback { _, _ -> viewModel.closeScreen() }
                }
                .show()

        // Making the dialog non-cancelable after it is shown means back presses and outside taps
        // do not dismiss it, so the user must choose reload or cancel.
        newDialog.dialog.setCancelable(false)
    }

    /**
     * This dialog is shown only while a context is attached. It has a single OK button and no
     * callback is set.
     */
    fun showEmptyDialog() {
        context?.let { context ->
            ButtonDialog.Builder(context)
                    .apply {
                        setIcon(context.getDrawable(R.drawable.vwt_ic_car_add_large))
                        setBackgroundColor2(ContextCompat.getColor(context, R.color.vwt_color_primary))

                        setTitle(context.getString(R.string.empty_comparison_title))
                        setBodyText(context.getString(R.string.empty_comparison_message))
                        setPositiveText(context.getString(R.string.common_ok))
                    }
                    .show()
        }
    }

    /**
     * Confirming calls deleteVehicle with the event's vehicle, which differs from the
     * removeVehicle call made by the adapter's delete button. The cancel button has text but no
     * callback.
     */
    fun showRemoveVehicleDialog(event: LastVehicleDeletion) {
        context?.let { context ->
            ButtonDialog.Builder(context)
                    .apply {
                        setIcon(context.getDrawable(R.drawable.vwt_ic_car_remove_large))
                        setBackgroundColor2(ContextCompat.getColor(context, R.color.vwt_color_primary))

                        setTitle(context.getString(R.string.remove_last_vehicle_title))
                        setBodyText(context.getString(R.string.remove_last_vehicle_message))
                        setPositiveCallback { _, _ ->
                            viewModel.deleteVehicle(event.vehicle)
                        }
                        setPositiveText(context.getString(R.string.common_ok))
                        setNegativeText(context.getString(R.string.common_cancel))
                    }
                    .show()
        }
    }

    /**
     * Confirming sends the presenter back with goBack. No negative button is configured.
     */
    fun showReloadDialog() {
        context?.let { context ->
            ButtonDialog.Builder(context)
                    .apply {
                        setIcon(context.getDrawable(R.drawable.vwt_ic_car_add_large))
                        setBackgroundColor2(ContextCompat.getColor(context, R.color.vwt_color_primary))

                        setTitle(context.getString(R.string.empty_selection_title))
                        setBodyText(context.getString(R.string.empty_selection_message))
                        setPositiveCallback { _, _ -> viewModel.goBack() }
                        setPositiveText(context.getString(R.string.common_ok))
                    }
                    .show()
        }
    }


}
