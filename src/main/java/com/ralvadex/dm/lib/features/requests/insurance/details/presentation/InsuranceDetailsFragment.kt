/*
 * Shows an insurance request form made of a vehicle card, a period field, an insurance type list
 * and attachments, with a confirm item in the toolbar. onCreate hands the fragment arguments to
 * the presenter, then onViewCreated finds the views and bindViewModel wires each click to a
 * presenter call. bindViewModel also subscribes to the presenter's streams, whose values flow into
 * the setter methods. Events from getEvents open a period picker, an attachment action menu or a
 * removal confirmation, and choices made in those dialogs go back to the presenter.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.MenuIds
import com.ralvadex.dm.lib.PluralsRes
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleViewHolder
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceInfoView
import com.ralvadex.dm.lib.rx.bind
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.Observable
import javax.inject.Inject

class InsuranceDetailsFragment : BaseFragment() {

    /**
     * View references stay null until bindViews runs, so every use goes through a safe call and
     * does nothing before then.
     */
    private var toolbar: Toolbar? = null

    private var vehicleView: VehicleViewHolder? = null
    private var serviceInfoView: ServiceInfoView? = null
    private var typeSection: InsuranceTypeListViewHolder? = null
    private var attachmentsView: AttachmentsView? = null

    /**
     * Assigned in setupToolbar after the menu is inflated; until then setConfirmAvailable has
     * nothing to update.
     */
    private var confirmMenuItem: MenuItem? = null

    @Inject
    lateinit var viewModel: InsuranceDetailsPresenter

    override fun getMenuResId(): Int? = StringRes.insurance_details_menu_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the presenter already holds the arguments when
        // bindViewModel later subscribes to its streams.
        viewModel.initializeOnce(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_insurance_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.showMessage(StringRes.insurance_details_message)
        bindViews(view)
        // bindViews must come first because bindViewModel reads the fields it fills.
        bindViewModel(view, viewModel)
    }

    fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(ViewIds.toolbar)
        vehicleView = VehicleViewHolder(rootView, ViewIds.vehicle_view)
        serviceInfoView = rootView.findViewById(ViewIds.period_view)
        typeSection = InsuranceTypeListViewHolder(rootView, ViewIds.type_section)
        attachmentsView = rootView.findViewById(ViewIds.attachments_view)
    }

    fun bindViewModel(view: View, viewModel: InsuranceDetailsPresenter) {
        // Runs before the subscriptions below so confirmMenuItem is already assigned when
        // setConfirmAvailable is called; a null item would make that call skip the enabled state.
        setupToolbar()
        vehicleView?.setOnClickAction { viewModel.openEditScreen() }
        serviceInfoView?.setOnClickListener { viewModel.onInfoClicked() }
        typeSection?.setOnTypeSelected { viewModel.onTypeSelected(it) }

        attachmentsView?.setAttachments(viewModel.getAttachments())
        attachmentsView?.setListeners(
            { viewModel.onAddAttachmentClick() },
            { viewModel.onAttachmentClick(it) },
            { viewModel.onAttachmentErrorClick(it) },
            { viewModel.onAttachmentRemoveClick(it) }
        )

        // bind attaches each presenter stream to the named setter, and the resulting subscriptions
        // are handed to addDisposables together.
        addDisposables(
            viewModel.observeVehicle().bind(::setVehicle),
            viewModel.observeTypes().bind(::setTypeSection),
            viewModel.getPeriods().bind(::setPeriod),
            viewModel.observeFormValid().bind(::setConfirmAvailable),
            viewModel.getAttachmentCount().bind(::setPhotosLeftToAdd),
            viewModel.getEvents().bind(::handleEvents)
        )
    }

    fun setVehicle(data: VehicleData) {
        vehicleView?.bindVehicleData(data)
    }

    fun setTypeSection(data: InsuranceTypesState) {
        typeSection?.showTypes(data.types, data.selected)
    }

    fun setPeriod(period: Optional<Int>) {
        if (period.isPresent()) {
            // The period is passed both as the plural quantity and as the format argument, so a
            // period of 3 selects the form for 3 and prints the number 3 in it.
            serviceInfoView?.text = resources.getQuantityString(PluralsRes.insurance_period, period.get(), period.get())
        } else {
            // Clearing the text lets the hint show whenever no period is present.
            serviceInfoView?.text = null
            serviceInfoView?.hint = getString(StringRes.insurance_period_hint)
        }
    }

    fun setPhotosLeftToAdd(photosLeftToAdd: Int) {
        attachmentsView?.setFilesAmount(photosLeftToAdd)
    }

    fun setConfirmAvailable(isAvailable: Boolean) {
        confirmMenuItem?.isEnabled = isAvailable
        // Only the tint colour depends on availability; both branches read colours from the
        // current context.
        confirmMenuItem?.iconTintList = if (isAvailable) ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.menu_icon_enabled)) else ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.menu_icon_disabled))
    }

    fun setupToolbar() {
        toolbar?.setTitle(StringRes.insurance_details_title)
        toolbar?.setNavigationIcon(DrawableRes.ic_back)
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        toolbar?.inflateMenu(MenuIds.insurance_details)
        // The lookup has to follow inflateMenu, because the item does not exist in the toolbar
        // menu before that call.
        confirmMenuItem = toolbar?.menu?.findItem(ViewIds.action_confirm)
        confirmMenuItem?.setOnMenuItemClickListener {
            viewModel.submitInsuranceRequest()
            // Returning true marks the click as handled.
            true
        }
    }

    /**
     * Only these three event kinds open a dialog; any other UploadState passed in is ignored.
     */
    fun handleEvents(event: UploadState) {
        if (event is UploadState.Periods) {
            showPeriodPicker(event.periods)
        } else if (event is UploadState.UploadFailed) {
            showAttachmentMenu(event.attachment)
        } else if (event == UploadState.Idle) {
            showRemoveConfirmation()
        }
    }

    private fun showRemoveConfirmation() {
        // The dialog is built only while an activity is available, and its icon, colours and texts
        // come from that activity.
        activity?.let {
            ButtonDialog.Builder(it).apply {
                setIcon(it.getDrawable(DrawableRes.remove_confirmation_icon))
                setBackgroundColor(ContextCompat.getColor(it, ColorIds.remove_confirmation_background))
                setTitle(it.getString(StringRes.remove_confirmation_title))
                setBodyText(it.getString(StringRes.remove_confirmation_message))
                setPositiveTextRes(StringRes.remove_confirmation_button)
                build().show()
            }
        }
    }

    private fun showPeriodPicker(periods: IntArray) {
        context?.let {
            // The adapter keeps the fragment so each row can format its period through the
            // fragment's resources.
            val adapter = PeriodAdapter(it, this, LayoutIds.item_insurance_period)
            val dialog = SelectionDialog(
                it,
                adapter,
                Observable.just(periods.toList()),
                getString(StringRes.insurance_period_hint)
            )
            dialog.setCallback(object : SelectionDialog.Callback<Int> {
                override fun onCancel() {}

                override fun onItemSelected(item: Int?) {
                    // A null selection leaves the presenter untouched, and cancelling the dialog
                    // does nothing either.
                    item?.let { viewModel.selectPeriod(it) }
                }
            })
            dialog.show()
        }
    }

    private fun showAttachmentMenu(attachment: Attachment) {
        // Menu items are compared by id; only the delete-photo and remove-attachment actions reach
        // the presenter.
        BottomMenuDialog(this.activity, MenuIds.attachment_actions) { item ->
            if (item.itemId == ViewIds.action_delete_photo) {
                viewModel.deletePhotoAttachment(attachment)
            } else if (item.itemId == ViewIds.action_remove_attachment) {
                viewModel.onAttachmentRemoveClick(attachment)
            }
            false
        }.show()
    }

    /**
     * Rows show period values as plural text, so the row layout's root view must be a TextView for
     * the cast in bindItemText to hold.
     */
    class PeriodAdapter(
        context: Context,
        private val fragment: InsuranceDetailsFragment,
        layout: Int
    ) : SimpleRecyclerAdapter<Int>(context, null, layout) {
        override fun bindItem(view: View?, position: Int, item: Int?) {
            // The non-null assertions throw if the base adapter passes a null view or item.
            bindItemText(view!!, position, item!!)
        }

        fun bindItemText(itemView: View, position: Int, item: Int) {
            val textView = itemView as TextView
            textView.text = fragment.resources.getQuantityString(PluralsRes.insurance_period, item, item)
        }
    }
}
