/*
 * Shows a maintenance request form with three pickers (vehicle, time slot and maintenance type)
 * and a submit menu item, all driven by a MaintenanceFormViewModel. onCreate hands the fragment
 * arguments to the view model. onViewCreated then looks up the views and subscribes to the view
 * model's streams, which fill the labels and enable the submit item. Taps on the containers, the
 * toolbar menu and the navigation icon are forwarded to the view model or the activity. The
 * view-model streams replay the latest record, so the labels are filled as soon as the
 * subscriptions are made.
 */
package com.ralvadex.dm.lib.features.requests.maintenance.form

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melvitec.sdk.model.MaintenanceGridItem
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils
import com.ralvadex.dm.lib.storage.injection.toDealerLocalDateTime
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.screen.state.VehicleViewData
import com.ralvadex.dm.lib.screen.state.VehicleViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class MaintenanceFormFragment : BaseFragment() {

    private var toolbar: Toolbar? = null
    private var vehicleContainer: ViewGroup? = null
    private var timeSlotContainer: LinearLayout? = null
    private var timeSlotLabel: TextView? = null
    private var maintenanceTypeContainer: LinearLayout? = null
    private var maintenanceTypeLabel: TextView? = null

    /**
     * Must be assigned before onCreate runs, because onCreate reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MaintenanceFormViewModel

    /**
     * Only read when a time slot is present, to turn the converted start and end times into label
     * text.
     */
    lateinit var valuesFormatter: ValueFormatter

    /**
     * Stays null when the vehicle container is missing from the layout, and then showVehicle does
     * nothing.
     */
    private var vehicleBinder: VehicleViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model only reads the bundle on its first initialize call, so a later call on
        // the same instance leaves its state unchanged.
        viewModel.initialize(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_maintenance_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        // Must follow bindViews, because the subscriptions can emit at once and the show methods
        // write into the fields bindViews sets.
        bindViewModel(viewModel)
    }

    fun bindViewModel(viewModel: MaintenanceFormViewModel) {
        // The submit menu is inflated here, before updateSaveButton subscribes, so findItem can
        // locate action_submit when validity is first emitted.
        toolbar?.let {
            it.setTitle(R.string.maintenance_request_title)
            it.setNavigationIcon(R.drawable.ic_arrow_back)
            it.setNavigationOnClickListener(this::onNavigationClicked)
            it.inflateMenu(R.menu.menu_submit)
            it.setOnMenuItemClickListener(this::onOptionsItemSelected)
        }

        vehicleContainer?.setOnClickListener { v -> openVehicleSelection(viewModel, v) }
        timeSlotContainer?.setOnClickListener { v -> openTimeSlots(viewModel, v) }
        maintenanceTypeContainer?.setOnClickListener { v -> openMaintenanceTypes(viewModel, v) }

        val errorHandler = Consumer<Throwable> { timber.log.Timber.e(it) }

        // Each stream is observed on the main thread because its handler touches views. An error
        // is only logged, and that subscription then stops receiving updates.
        addDisposables(
            viewModel.observeVehicle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showVehicle, errorHandler),

            viewModel.observeTimeSlot()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTimeSlot, errorHandler),

            viewModel.observeMaintenanceType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMaintenanceType, errorHandler),

            viewModel.formValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSaveButton, errorHandler)
        )
    }

    /**
     * Each field keeps null when its id is missing, and every later use goes through a safe call.
     */
    fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        vehicleContainer = rootView.findViewById(R.id.services_container)
        timeSlotContainer = rootView.findViewById(R.id.dealer_container)
        rootView.findViewById<ImageView>(R.id.dealer_icon)
        timeSlotLabel = rootView.findViewById(R.id.time_slot_label)
        maintenanceTypeContainer = rootView.findViewById(R.id.vehicle_container)
        rootView.findViewById<ImageView>(R.id.vehicle_icon)
        maintenanceTypeLabel = rootView.findViewById(R.id.maintenance_type_label)

        // The selected vehicle is shown inside the vehicle container
        vehicleBinder = vehicleContainer?.let { VehicleViewHolder(it) }
    }

    /**
     * Returns true for the submit item so the click counts as handled. Every other item falls
     * through to the base implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_submit -> {
                viewModel.submit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onNavigationClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun openVehicleSelection(viewModel: MaintenanceFormViewModel, v: View) {
        viewModel.openVehicleSelection()
    }

    private fun openTimeSlots(viewModel: MaintenanceFormViewModel, v: View) {
        viewModel.openTimeSlots()
    }

    private fun openMaintenanceTypes(viewModel: MaintenanceFormViewModel, v: View) {
        viewModel.openMaintenanceTypes()
    }

    fun showVehicle(vehicle: UserVehicle) {
        vehicleBinder?.bind(VehicleViewData(vehicle, false))
    }

    /**
     * When a slot is chosen, its start and end are shifted by the dealer's hour offset before
     * formatting. When none is chosen, the label shows placeholder text plus a colored asterisk.
     */
    fun showTimeSlot(timeSlotOpt: Optional<TimeSlot>) {
        if (timeSlotOpt.isPresent) {
            val timeSlot = timeSlotOpt.get()

            timeSlotLabel?.let {
                // A null start or end stays null and is passed to formatDateRange as null.
                val start = timeSlot.start?.toDealerLocalDateTime(timeSlot.dealerHoursOffset)
                val end = timeSlot.end?.toDealerLocalDateTime(timeSlot.dealerHoursOffset)
                it.text = valuesFormatter.formatDateRange(start, end, timeSlot.type)
            }
        } else {
            // Placeholder text followed by a differently colored required-field marker
            val targetText = getString(R.string.date_and_time)
            val sp = SpannableString("$targetText *")
            val green = ForegroundColorSpan(resources.getColor(R.color.label_text))
            // For a 10-character placeholder the spanned string has 12 characters: the first span
            // covers 0 to 10, and the second covers 10 to 12, which is the space and the asterisk.
            sp.setSpan(green, 0, targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val red = ForegroundColorSpan(resources.getColor(R.color.required_mark))
            sp.setSpan(red, targetText.length, sp.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            timeSlotLabel?.let {
                it.text = sp
            }
        }
    }

    /**
     * Mirrors showTimeSlot: a chosen item shows its name, and no choice shows the placeholder with
     * the required marker.
     */
    fun showMaintenanceType(maintenanceGridItemOpt: Optional<MaintenanceGridItem>) {
        if (maintenanceGridItemOpt.isPresent) {
            val maintenanceGridItem = maintenanceGridItemOpt.get()
            maintenanceTypeLabel?.let {
                it.text = maintenanceGridItem.name
            }
        } else {

            // Placeholder text followed by a differently colored required-field marker
            val targetText = getString(R.string.maintenance_type)
            val sp = SpannableString("$targetText *")
            val green = ForegroundColorSpan(resources.getColor(R.color.label_text))
            sp.setSpan(green, 0, targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val red = ForegroundColorSpan(resources.getColor(R.color.required_mark))
            sp.setSpan(red, targetText.length, sp.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            maintenanceTypeLabel?.let {
                it.text = sp
            }
        }
    }

    /**
     * Changes both the enabled state and the tint of the submit item. If the toolbar or item is
     * missing, nothing happens.
     */
    fun updateSaveButton(enabled: Boolean) {
        toolbar?.menu?.findItem(R.id.action_submit)?.let {
            it.isEnabled = enabled
            // requireContext throws if the fragment is not attached when validity is emitted.
            val color = androidx.core.content.ContextCompat.getColor(requireContext(), if (enabled) R.color.menu_item_enabled else R.color.menu_item_disabled)
            DisplayUtils.tintMenuItem(it, color)
        }
    }
}
