/*
 * Shows and edits one repair record: the vehicle, time slot, replacement vehicle options,
 * free-text description, attachments and repair type. Data flows from `RecordPresenter`
 * observables, which are subscribed in `onViewCreated`, into protected setters that update cached
 * view references. User input goes back through view listeners as presenter calls. The presenter
 * and formatter must be assigned before `onCreate`. Popup events from the presenter pick between
 * an error dialog, an attachment action menu and the repair type picker.
 */
package com.ralvadex.dm.lib.features.repair.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.analytics.EventParam
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.dialogs.SelectionDialog
import com.ralvadex.dm.lib.ui.fragments.ToolbarContentFragment
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.sys.rx.bindWith
import com.ralvadex.dm.lib.storage.injection.toDealerLocalDateTime
import com.ralvadex.dm.lib.commons.ui.AttachmentsListener
import com.ralvadex.dm.lib.commons.ui.AttachmentActionListener
import com.ralvadex.dm.lib.data.storage.extensions.isExpedited
import com.ralvadex.dm.lib.data.storage.extensions.isIncluded
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.app.view.SimpleRecyclerAdapter
import com.ralvadex.dm.lib.extensions.DealerUtils.formatTimeZone
import com.ralvadex.dm.lib.extensions.toIconResId
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.repair.edit.RecordPresenter
import com.ralvadex.dm.lib.features.repair.edit.UploadState as RepairDetailsEvent
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleViewHolder
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.storage.serviceoptions.titleRes
import com.ralvadex.dm.lib.features.services.model.Replacement
import com.ralvadex.dm.lib.storage.records.model.ServiceType
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceDetailsView
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceInfoView
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceToggleView
import com.ralvadex.dm.lib.features.services.ui.widget.setDescription
import com.ralvadex.dm.lib.features.services.ui.widget.setOnToggleChangedListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * The class is open, and most setters are protected open, so a subclass can change how each
 * presenter value is rendered without rewiring the subscriptions.
 */
open class RepairDetailsFragment : ToolbarContentFragment() {

    /**
     * These view references stay null until `onViewCreated` looks them up. Every setter reaches
     * them through safe calls, so a value that arrives while a reference is still null is simply
     * dropped.
     */
    private var vehicleDataView: VehicleViewHolder? = null
    private var timeSlotView: ServiceInfoView? = null
    private var replacementToggle: ServiceToggleView? = null
    private var replacementOptions: LinearLayout? = null
    private var firstOptionRadio: RadioButton? = null
    private var secondOptionRadio: RadioButton? = null
    private var descriptionView: ServiceDetailsView? = null
    private var attachmentsView: AttachmentsView? = null
    private var repairTypeView: ServiceInfoView? = null

    /**
     * Both properties must be set before `onCreate`, because `registerPresenter(viewModel)` reads
     * the presenter there. `valuesFormatter` is first read when a time slot is emitted; an unset
     * lateinit throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: RecordPresenter
    lateinit var valuesFormatter: ValueFormatter

    override fun getLayoutId(): Int = LayoutIds.fragment_repair_details

    override fun getTitleResId(): Int = StringRes.repair_details_title

    override fun getMenuResId(): Int? = StringRes.repair_details_action

    /**
     * Whether the screen may be cancelled is whatever Boolean `submitRecord` returns. `cancel`
     * makes the same call and ignores the result.
     */
    override fun isCancelable(): Boolean = viewModel.submitRecord()

    override fun cancel() {
        viewModel.submitRecord()
    }

    override fun release() = viewModel.saveDraft()

    /**
     * The trailing `.let { Unit }` makes the expression Unit whether or not the view exists.
     * `GONE` removes the row from the layout rather than just hiding it.
     */
    fun setRepairTypeAvailable(available: Boolean) =
            repairTypeView?.setVisibility(if (available) View.VISIBLE else View.GONE).let { Unit }

    /**
     * An empty Optional, or a type for which `toIconResId` gives null, passes null to `setText`,
     * which clears the row.
     */
    fun setRepairType(type: Optional<ServiceRepairTypeV1>) =
            repairTypeView?.setText(type.orElse(null)?.toIconResId()?.let { getString(it) }).let { Unit }

    /**
     * The picker returns without showing anything when the fragment has no context. The list
     * offers exactly two entries, LOCKSMITH then BODY, emitted once through `Observable.just`.
     */
    private fun showRepairTypePicker() {
        val hostContext = context ?: return
        val adapter = RepairTypeAdapter(hostContext, this, LayoutIds.item_repair_type)
        val types = Observable.just(listOf(ServiceRepairTypeV1.LOCKSMITH, ServiceRepairTypeV1.BODY))
        SelectionDialog(hostContext, adapter, types, getString(StringRes.repair_type_picker_title)).apply {
            setCallback(object : SelectionDialog.Callback<ServiceRepairTypeV1> {
                override fun onCancel() = Unit
    
                // Only BODY and LOCKSMITH record an analytics event, each with its own parameter
                // value. Every selected type, including any other, is then passed to the
                // presenter.
                override fun onItemSelected(type: ServiceRepairTypeV1) {
                    when (type) {
                        ServiceRepairTypeV1.BODY -> analytics.trackEvent(StringRes.repair_type_selected_event,
                                EventParam(StringRes.repair_type_event_param, StringRes.repair_type_body_value))
                        ServiceRepairTypeV1.LOCKSMITH -> analytics.trackEvent(StringRes.repair_type_selected_event,
                                EventParam(StringRes.repair_type_event_param, StringRes.repair_type_locksmith_value))
                        else -> Unit
                    }
                    viewModel.setRepairType(type)
                }
            })
            show()
        }
    }

    protected open fun setVehicleData(vehicleData: VehicleData) =
            vehicleDataView?.bindVehicleData(vehicleData).let { Unit }

    /**
     * Start and end are shifted into dealer-local time using `dealerHoursOffset`. Either one may
     * be null, and the nulls go to `formatDateRange` as they are.
     */
    protected open fun setTimeSlot(timeSlot: TimeSlot) {
        val formatter = valuesFormatter
        val start = timeSlot.start?.toDealerLocalDateTime(timeSlot.dealerHoursOffset)
        val end = timeSlot.end?.toDealerLocalDateTime(timeSlot.dealerHoursOffset)
        val dateStr = formatter.formatDateRange(start, end, timeSlot.type)
        // A non-empty slot text gets the dealer's time zone appended in a highlight color
        val text = if (dateStr.isNullOrEmpty()) dateStr else {
            // `requireContext` throws if the fragment is detached. This branch only runs for
            // non-empty text, so an empty slot never needs a context.
            val color = ContextCompat.getColor(requireContext(), ColorIds.time_zone_highlight)
            timeSlot.dealerHoursOffset.let { offset -> formatTimeZone(offset, dateStr.toString(), color) }
        }
        timeSlotView?.setText(text)
    }

    /**
     * The replacement type decides which controls show. NONE hides both the toggle and the
     * options. TAXI_ONLY and CAR_ONLY show only the toggle, with its checked state and a
     * description. FULL also shows the two radio options, but only while `isNeeded` is true. Any
     * other type leaves the views as they were.
     */
    protected open fun setReplacement(replacement: Replacement) = when (replacement.type) {
        ServiceType.NONE -> {
            replacementToggle?.setVisibility(View.GONE)
            replacementOptions?.setVisibility(View.GONE).let { Unit }
        }
        ServiceType.TAXI_ONLY -> {
            replacementToggle?.setVisibility(View.VISIBLE)
            replacementToggle?.setChecked(replacement.isNeeded)
            replacementToggle?.setDescription(getString(replacement.getDescriptionRes()))
            replacementOptions?.setVisibility(View.GONE).let { Unit }
        }
        ServiceType.CAR_ONLY -> {
            replacementToggle?.setVisibility(View.VISIBLE)
            replacementToggle?.setChecked(replacement.isNeeded)
            replacementToggle?.setDescription(getString(replacement.getDescriptionRes()))
            replacementOptions?.setVisibility(View.GONE).let { Unit }
        }
        ServiceType.FULL -> {
            replacementToggle?.setVisibility(View.VISIBLE)
            replacementToggle?.setChecked(replacement.isNeeded)
            replacementToggle?.setDescription(getString(replacement.getDescriptionRes()))
            replacementOptions?.setVisibility(if (replacement.isNeeded) View.VISIBLE else View.GONE)
            // `takeIf` skips `setChecked` when the radio already matches the model. The
            // surrounding `if` yields Unit on both branches, so each radio statement has no value
            // of its own.
            if (firstOptionRadio?.takeIf { it.isChecked != replacement.isIncluded }
                    ?.setChecked(replacement.isIncluded) != null) Unit else Unit
            if (secondOptionRadio?.takeIf { it.isChecked != replacement.isExpedited }
                    ?.setChecked(replacement.isExpedited) != null) Unit else Unit
        }
        else -> Unit
    }

    protected open fun setDescription(description: String) =
            descriptionView?.setText(description).let { Unit }

    protected open fun setLeftToAdd(leftToAdd: Int) =
            attachmentsView?.setFilesAmount(leftToAdd).let { Unit }

    /**
     * `Idle` opens the error dialog, `UploadFailed` opens the action menu for the failed
     * attachment, and `Uploading` opens the repair type picker. Any other event is ignored.
     */
    protected open fun handlePopupEvent(event: RepairDetailsEvent) = when (event) {
        is RepairDetailsEvent.Idle -> showErrorDialog()
        is RepairDetailsEvent.UploadFailed -> showAttachmentMenu(event.attachment)
        is RepairDetailsEvent.Uploading -> showRepairTypePicker()
        else -> Unit
    }

    /**
     * The dialog needs the host activity for its drawable, color and strings. When the fragment is
     * not attached to one, nothing is shown.
     */
    protected fun showErrorDialog() {
        val hostActivity = activity ?: return
        ButtonDialog.Builder(hostActivity).apply {
            setIcon(hostActivity.getDrawable(DrawableRes.ic_repair_popup))
            setBackgroundColor2(ContextCompat.getColor(hostActivity, ColorIds.popup_icon_tint))
            setTitle(hostActivity.getString(StringRes.repair_popup_title))
            setBodyText(hostActivity.getString(StringRes.repair_popup_message))
            setPositiveTextRes(StringRes.repair_popup_button)
            show()
        }
    }

    /**
     * The menu callback sends upload or remove to the presenter for the given attachment and
     * ignores other item ids. It returns false in every case.
     */
    protected fun showAttachmentMenu(attachment: Attachment) {
        BottomMenuDialog(activity,
                DealerPopupTitles.attachment_actions, {
            when (it.itemId) {
                ViewIds.action_upload -> viewModel.uploadAttachment(attachment)
                ViewIds.action_remove -> viewModel.removeAttachment(attachment)
            }
            false
        }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerPresenter(viewModel)
        // `savedInstanceState` is null only on the first creation. Arguments are therefore applied
        // just once, not again after the fragment is recreated.
        if (savedInstanceState == null) {
            viewModel.restoreState(arguments)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `VehicleViewHolder` is built from the whole root view plus the id of its container,
        // unlike the other views, which come from plain `findViewById` lookups.
        vehicleDataView = VehicleViewHolder(view, ViewIds.vehicle_data)
        timeSlotView = view.findViewById(ViewIds.time_slot)
        replacementToggle = view.findViewById(ViewIds.replacement_toggle)
        replacementOptions = view.findViewById(ViewIds.replacement_options)
        firstOptionRadio = view.findViewById(ViewIds.replacement_first_option)
        secondOptionRadio = view.findViewById(ViewIds.replacement_second_option)
        descriptionView = view.findViewById(ViewIds.description)
        attachmentsView = view.findViewById(ViewIds.attachments)
        repairTypeView = view.findViewById(ViewIds.repair_type)

        vehicleDataView?.setOnClickAction { viewModel.confirmSubmit() }
        timeSlotView?.setOnClickListener { viewModel.confirmDelete() }
        repairTypeView?.setOnClickListener {
            analytics.trackEvent(StringRes.repair_type_click_event)
            viewModel.showExitPopup()
        }

        replacementToggle?.setOnToggleChangedListener {
            viewModel.setReplacementNeeded(it)
        }
        // Each radio reports its own checked state separately: the first feeds
        // `setReplacementIncluded` and the second `setReplacementExpedited`. They are not treated
        // as one exclusive choice here.
        firstOptionRadio?.setOnCheckedChangeListener { _, checked ->
            viewModel.setReplacementIncluded(checked)
        }
        secondOptionRadio?.setOnCheckedChangeListener { _, checked ->
            viewModel.setReplacementExpedited(checked)
        }

        descriptionView?.setOnTextChangedListener {
            viewModel.setDescription(it)
        }

        // Each attachment action is forwarded to the presenter with the attachment it concerns.
        // The add button carries no attachment and calls `onContinue`.
        attachmentsView?.setAttachmentsListener(object : AttachmentActionListener {
            override fun onItemRemove(attachment: Attachment) =
                    viewModel.deleteAttachment(attachment)

            override fun onItemClick(attachment: Attachment) =
                    viewModel.showAttachmentPopup(attachment)

            override fun onItemRetry(attachment: Attachment) =
                    viewModel.removeAttachment(attachment)

            override fun onAddClick() =
                    viewModel.onContinue()
        })
        // The attachment list reads its items straight from the presenter's `attachmentsSource`,
        // not through one of the setters below.
        attachmentsView?.setAttachments(viewModel.attachmentsSource)

        // All subscriptions go to `addDisposables`, so the base fragment decides when they are
        // disposed. Only the description stream switches to the main thread explicitly and logs
        // errors through Timber.
        addDisposables(
                viewModel.vehicleResult.bindWith { setVehicleData(it) },
                viewModel.timeSlots.bindWith { setTimeSlot(it) },
                viewModel.replacements.bindWith { setReplacement(it) },
                // Skip values that only repeat the text already in the field
                viewModel.descriptions.observeOn(AndroidSchedulers.mainThread())
                        .filter { it != descriptionView?.text }
                        .subscribe(this::setDescription, Timber::e),
                viewModel.popupEvents.bindWith(this::handlePopupEvent),
                viewModel.canSave.bindWith { setDoneEnabled(it) },
                viewModel.uploadProgress.bindWith(this::setLeftToAdd),
                viewModel.repairTypeAvailable.bindWith { setRepairTypeAvailable(it) },
                viewModel.repairTypes.bindWith { setRepairType(it) }
        )
        // The open event is tracked on every view creation, so it fires again each time the view
        // is rebuilt, for example after returning from the back stack.
        analytics.trackEvent(StringRes.repair_details_open_event)
    }

    /**
     * The adapter keeps the fragment so that `bindItem` can resolve strings through it. It passes
     * null as the base adapter's second argument.
     */
    class RepairTypeAdapter(context: Context, private val fragment: RepairDetailsFragment,
                            layoutResId: Int) :
            SimpleRecyclerAdapter<ServiceRepairTypeV1>(context, null, layoutResId) {

        override fun bindItem(itemView: View, position: Int, item: ServiceRepairTypeV1) {
            val repairTypeView = itemView.findViewById<TextView>(ViewIds.repair_type_name)
            // A repair type with no icon resource gives null here, and the row's text is cleared.
            repairTypeView?.text = item.toIconResId()?.let { fragment.getString(it) }
        }
    }
}
