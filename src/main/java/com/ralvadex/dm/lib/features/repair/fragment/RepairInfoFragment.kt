/*
 * Shows the details of a single repair request and lets the user act on it. When the view is
 * created it looks up its child views, sets up the toolbar, and binds each viewModel stream to a
 * setter that fills one part of the screen. createScope picks which RepairViewModel implementation
 * gets injected, based on the fragment arguments. The viewModel receives user actions from the
 * toolbar, the enroll button, the attachments and the bottom popup menu. The viewModel then
 * reports back through its streams, which redraws the view, so state flows in one loop through the
 * viewModel.
 */
package com.ralvadex.dm.lib.features.repair.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.melvitec.sdk.model.ServiceRepairTypeV1
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.core.picasso.ImageLoader
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.storage.injection.toLocalDateTime
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.sys.rx.bind
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.FiveStarRatingView
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.extensions.DealerUtils
import com.ralvadex.dm.lib.extensions.RequestStates
import com.ralvadex.dm.lib.extensions.toIconResId
import com.ralvadex.dm.lib.features.dealers.list.DealerViewHolder
import com.ralvadex.dm.lib.features.dealers.list.DealerRow as DealerWrapper
import com.ralvadex.dm.lib.features.repair.model.TimeSlot
import com.ralvadex.dm.lib.features.repair.edit.UiState as RepairInfoEvent
import com.ralvadex.dm.lib.features.repair.edit.RepairRecordViewModel
import com.ralvadex.dm.lib.features.repair.edit.RepairViewModel
import com.ralvadex.dm.lib.features.repair.edit.RequestData
import com.ralvadex.dm.lib.features.repair.edit.ServiceRepairPresenter
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestHeaderView
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleViewHolder
import com.ralvadex.dm.lib.storage.records.RequestTypeResources
import com.ralvadex.dm.lib.features.services.model.Replacement
import com.ralvadex.dm.lib.storage.records.model.ServiceType
import com.ralvadex.dm.lib.features.services.ui.widget.RequestEnrollView
import com.ralvadex.dm.lib.features.services.ui.widget.RequestHistoryView
import com.ralvadex.dm.lib.features.services.ui.widget.RequestPropertyView
import javax.inject.Inject
import toothpick.config.Module

open class RepairInfoFragment : BaseFragment() {
    /**
     * Every view field is null until onViewCreated assigns it, and each setter reaches views
     * through safe calls, so a stream value that arrives early changes nothing rather than
     * throwing.
     */
    private var toolbar: Toolbar? = null
    private var headerView: RequestHeaderView? = null
    private var vehicleView: VehicleViewHolder? = null
    private var dealerInfoView: DealerViewHolder? = null
    private var addressView: RequestPropertyView? = null
    private var timeSlotView: RequestPropertyView? = null
    private var replacementLayout: LinearLayout? = null
    private var replacementView: RequestPropertyView? = null
    private var servicemenLayout: LinearLayout? = null
    private var servicemanAvatar: ImageView? = null
    private var servicemanName: TextView? = null
    private var ratingView: FiveStarRatingView? = null
    private var descriptionView: TextView? = null
    private var attachmentsView: AttachmentsView? = null
    private var historyView: RequestHistoryView? = null
    private var spaceView: Space? = null
    private var enrollView: RequestEnrollView? = null
    private var frameView: FrameLayout? = null
    /**
     * Holds the toolbar action view found after the menu is inflated. It starts hidden and only
     * setRequestData makes it visible.
     */
    private var contentView: View? = null
    private var repairTypeView: View? = null
    private var repairTypeValueView: RequestPropertyView? = null

    /**
     * Chosen by createScope, which binds either ServiceRepairPresenter or RepairRecordViewModel to
     * this type.
     */
    @Inject
    lateinit var viewModel: RepairViewModel
    @Inject
    lateinit var valuesFormatter: ValueFormatter
    @Inject
    lateinit var dateFormatter: DateTextFormatter

    private fun setupToolbar() {
        toolbar?.setNavigationIcon(DrawableRes.ic_toolbar_back)
        toolbar?.elevation = 8f
        toolbar?.setTitle(StringRes.repair_info_title)
        toolbar?.setNavigationOnClickListener { view: View -> onNavigationClicked(view) }
        toolbar?.inflateMenu(DealerPopupTitles.repair_info_toolbar)
        // The action view exists only after inflateMenu has run, so this lookup has to stay after
        // that call.
        contentView = toolbar?.findViewById(R.id.toolbar_action)
        contentView?.setOnClickListener { view: View -> onActionClicked(view) }
        contentView?.visibility = View.GONE
    }

    private fun onNavigationClicked(view: View) {
        // the getter runs the same handling as a back press
        isCancelable
    }

    private fun onActionClicked(view: View) {
        // The toolbar action does not change the screen directly; the viewModel decides what
        // follows the confirmation.
        viewModel.showConfirmation()
    }

    private fun bindServiceman(item: EmployeeSearchItem) {
        // A missing image turns into an empty URL, so ImageLoader gets a non-null string and falls
        // back to the placeholder drawable.
        val url = item.image?.url ?: ""
        val placeholder = context?.getDrawable(DrawableRes.serviceman_placeholder)
        ImageLoader.displayUncached(servicemanAvatar, url, placeholder)
        servicemanName?.text = item.name
        // A missing rating shows as zero stars.
        ratingView?.setRating(item.rating?.toInt() ?: 0)
    }

    override fun getMenuResId(): Int?
        = (if (viewModel.isSingleBrand) StringRes.repair_info_single_brand else StringRes.repair_info_default)

    override fun isCancelable(): Boolean
        {
            // The back event is tracked on every call, including calls from the toolbar navigation
            // handler. The return value then comes from viewModel.canContinue.
            analytics.trackEvent(StringRes.event_repair_info_back)
            return viewModel.canContinue()
        }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        // Only the two known actions are forwarded; any other item id is ignored, and false is
        // returned in every case.
        if (item.itemId == R.id.action_next) {
            viewModel.goNext()
        } else if (item.itemId == R.id.action_back) {
            viewModel.goBack()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is registered before state is restored. The restore runs only on first
        // creation, so a recreated fragment keeps its saved state instead of rereading the
        // arguments.
        registerPresenter(viewModel)
        if (savedInstanceState == null) {
            viewModel.restoreState(arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_repair_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerView = view.findViewById(R.id.request_header)
        // The vehicle holder finds its own views under the given container id.
        vehicleView = VehicleViewHolder(view, R.id.vehicle_info)

        // requireViewById throws if the dealer container is missing, unlike the findViewById
        // lookups around it, which return null.
        val dealerView: View = view.requireViewById(R.id.dealer_info)
        dealerInfoView = DealerViewHolder(dealerView, valuesFormatter, dateFormatter)
        // The dealer card is shown read-only: no details, favorite or button, and not in compact
        // form.
        dealerInfoView?.setShowDetails(false)
        dealerInfoView?.setShowFavorite(false)
        dealerInfoView?.withCompact(false)
        dealerInfoView?.setShowButton(false)
        val dealerLayout: LinearLayout? = view.findViewById(R.id.dealer_layout)
        addressView = view.findViewById(R.id.dealer_address)
        val timeSlotLayout: LinearLayout? = view.findViewById(R.id.time_slot_layout)
        timeSlotView = view.findViewById(R.id.time_slot)

        replacementLayout = view.findViewById(R.id.replacement_layout)
        replacementView = view.findViewById(R.id.replacement)

        servicemenLayout = view.findViewById(R.id.servicemen_layout)
        servicemanAvatar = view.findViewById(R.id.serviceman_avatar)
        servicemanName = view.findViewById(R.id.serviceman_name)
        ratingView = view.findViewById(R.id.serviceman_rating)

        descriptionView = view.findViewById(R.id.request_description)
        attachmentsView = view.findViewById(R.id.attachments)
        historyView = view.findViewById(R.id.history)
        spaceView = view.findViewById(R.id.bottom_space)
        enrollView = view.findViewById(R.id.enroll)
        frameView = view.findViewById(R.id.loading_layout)
        toolbar = view.findViewById(R.id.toolbar)
        repairTypeView = view.findViewById(R.id.repair_type_layout)
        repairTypeValueView = view.findViewById(R.id.repair_type)

        // Runs after all lookups, because setupToolbar relies on the toolbar field assigned just
        // above.
        setupToolbar()

        attachmentsView?.setAttachments(viewModel.attachmentsStream)
        attachmentsView?.setListeners(
            null,
            { viewModel.onAttachmentSelected(it) },
            null,
            null
        )

        enrollView?.setOnEnrollClickListener { viewModel.showDatePicker() }

        // The binding lines are not paired by name: errorStream drives the loading overlay,
        // hasAttachmentsStream drives attachment visibility and submittingStream drives the repair type
        // row. Each handler's type has to match the stream it is bound to.
        addDisposables(
            viewModel.errorStream.bind(this::setLoading),
            viewModel.wizardStateStream.bind(this::setRequestData),
            viewModel.resultStream.bind(this::setVehicleData),
            viewModel.dealersStream.bind(this::setDealerData),
            viewModel.timeSlotStream.bind(this::setTimeSlot),
            viewModel.vehicleInfoStream.bind(this::setReplacement),
            viewModel.employeeSearchStream.bind(this::setServicemen),
            viewModel.hasAttachmentsStream.bind(this::setHasAttachments),
            viewModel.requestStatusesStream.bind(this::setHistory),
            viewModel.requestDataStream.bind(this::handlePopupEvent),
            viewModel.submittingStream.bind(this::setRepairTypeAvailable),
            viewModel.serviceRepairTypesStream.bind(this::setRepairType)
        )

        // Tracked after every binding is in place, once per view creation.
        analytics.trackEvent(StringRes.event_repair_info_opened)
    }

    protected open fun setRepairType(type: Optional<ServiceRepairTypeV1>) {
        // An empty Optional, or a type whose toIconResId is null, clears the value. Otherwise the
        // returned resource id is resolved with getString.
        val resId = type.orElse(null)?.toIconResId()
        repairTypeValueView?.value =
            if (resId == null) null else getString(resId)
    }

    protected open fun setRepairTypeAvailable(available: Boolean) {
        repairTypeView?.visibility = if (available) View.VISIBLE else View.GONE
    }

    protected open fun setLoading(loading: Boolean) {
        frameView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    protected open fun setVehicleData(vehicleData: VehicleData) {
        vehicleView?.bindVehicleData(vehicleData)
    }

    protected open fun setDealerData(viewData: DealerWrapper) {
        dealerInfoView?.bind(viewData)
        // The address is set on its own property view, separate from the dealer card binding.
        addressView?.value = viewData.address
    }

    protected open fun setRequestData(viewData: RequestData) {
        headerView?.run {
            // The icon comes from the finished flag, while the status text comes from the state.
            setIconResource(RequestTypeResources.serviceStringRes(viewData.isFinished))
            setServiceName(StringRes.repair_service_name)
            // The color argument is null when the state is null, so the status text is shown
            // without a state color.
            setStatus(
                RequestStates.getRequestStateTextRes(viewData.state),
                null,
                viewData.state?.let { RequestStates.getRequestStateColorRes(it) },
                null
            )
        }
        descriptionView?.text = viewData.description
        // The four views switch together on isStateUnknown. When it is true, enroll and the bottom
        // space are shown and history and the toolbar action are hidden; when it is false, it is
        // the other way round.
        enrollView?.visibility = if (viewData.isStateUnknown) View.VISIBLE else View.GONE
        spaceView?.visibility = if (viewData.isStateUnknown) View.VISIBLE else View.GONE
        historyView?.visibility = if (viewData.isStateUnknown) View.GONE else View.VISIBLE
        contentView?.visibility = if (viewData.isStateUnknown) View.GONE else View.VISIBLE
    }

    protected open fun setTimeSlot(timeSlot: TimeSlot) {
        // Both ends are converted using the dealer's hour offset, so the range is shown in dealer
        // local time. A null start or end stays null.
        val start = timeSlot.start?.toLocalDateTime(timeSlot.dealerHoursOffset)
        val end = timeSlot.end?.toLocalDateTime(timeSlot.dealerHoursOffset)
        var timeRangeText: CharSequence? =
            valuesFormatter.formatDateRange(start, end, timeSlot.type)
        // The time zone decoration is added only to non-empty text. A null or empty result goes
        // straight to the view unchanged.
        if (timeRangeText != null && timeRangeText.length > 0) {
            val myLocationColor = ContextCompat.getColor(requireContext(), ColorIds.time_zone_highlight)
            timeRangeText = DealerUtils.formatTimeZone(
                timeSlot.dealerHoursOffset,
                timeRangeText.toString(),
                myLocationColor
            )
        }
        timeSlotView?.value = timeRangeText
    }

    protected open fun setReplacement(replacement: Replacement) {
        when (replacement.serviceType) {
            // A null service type leaves the replacement views as they were.
            null -> {}
            ServiceType.NONE -> replacementLayout?.visibility = View.GONE
            // Under FULL, isTaxi picks the label. Under the other types the label is fixed, and
            // isAvailable alone sets visibility.
            ServiceType.FULL -> {
                replacementLayout?.visibility =
                    if (replacement.isAvailable) View.VISIBLE else View.GONE
                replacementView?.value =
                    if (replacement.isTaxi) getString(StringRes.replacement_taxi) else getString(
                        StringRes.replacement_car
                    )
            }
            ServiceType.TAXI_ONLY -> {
                replacementLayout?.visibility =
                    if (replacement.isAvailable) View.VISIBLE else View.GONE
                replacementView?.value = getString(StringRes.replacement_taxi)
            }
            ServiceType.CAR_ONLY -> {
                replacementLayout?.visibility =
                    if (replacement.isAvailable) View.VISIBLE else View.GONE
                replacementView?.value = getString(StringRes.replacement_car)
            }
        }
    }

    protected open fun setServicemen(servicemen: Optional<EmployeeSearchItem>) {
        // When the Optional is empty the layout is hidden but the old name, avatar and rating stay
        // bound, and they show again with the next present item.
        servicemenLayout?.visibility = if (servicemen.isPresent) View.VISIBLE else View.GONE
        servicemen.ifPresent { item -> bindServiceman(item) }
    }

    protected open fun setHasAttachments(hasAttachments: Boolean) {
        attachmentsView?.visibility = if (hasAttachments) View.VISIBLE else View.GONE
    }

    protected open fun setHistory(history: List<RequestStatus>) {
        historyView?.bindItems(history, dateFormatter)
    }

    protected open fun handlePopupEvent(event: RepairInfoEvent) {
        // Events other than Toggle are ignored.
        if (event is RepairInfoEvent.Toggle) {
            showPopupMenu(event)
        }
    }

    protected open fun showPopupMenu(event: RepairInfoEvent.Toggle) {
        val menu = BottomMenuDialog(
            hostActivity, DealerPopupTitles.repair_info_actions
        ) { item: MenuItem -> onMenuItemSelected(item) }
        // Exactly one of the two actions is removed, so the dialog always offers either next or
        // back. For example, enabled true leaves only back.
        if (event.enabled) {
            menu.removeItem(R.id.action_next)
        } else {
            menu.removeItem(R.id.action_back)
        }
        menu.show()
    }

    override fun createScope(): Module {
        val scope = super.createScope()
        val arguments = arguments
        // a service id in the arguments selects the service repair implementation
        if (arguments != null && arguments.containsKey("KEY_SERVICE_ID")) {
            // containsKey checks only that the key is present, whatever its value. Null arguments,
            // or arguments without the key, select RepairRecordViewModel.
            scope.bind(RepairViewModel::class.java).to(ServiceRepairPresenter::class.java)
        } else {
            scope.bind(RepairViewModel::class.java).to(RepairRecordViewModel::class.java)
        }
        return scope
    }
}
