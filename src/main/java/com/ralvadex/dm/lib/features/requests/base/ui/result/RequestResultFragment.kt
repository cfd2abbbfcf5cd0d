/*
 * Shows the outcome of a request on one screen, split into sections for header, vehicle, dealer,
 * serviceman, details, description with attachments, and status history. onCreate passes the
 * fragment arguments to the presenter, and onViewCreated then finds every section view before
 * subscribing to the presenter's streams. Each stream is paired with one setter that redraws one
 * section, so the setters depend on bindViews having run first. List-like sections are rebuilt
 * from scratch on each emission, and a bottom menu sends overflow choices back to the presenter.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.ralvadex.dm.lib.features.requests.base.ui.result.ResultContent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.melvitec.sdk.model.EmployeeSearchItem
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DimenIds
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.commons.sys.rx.bindTo
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.ValueFormatter
import com.ralvadex.dm.lib.commons.widget.ListTitleView
import com.ralvadex.dm.lib.w.w.a.requesttypes.DetailItem
import com.ralvadex.dm.lib.extensions.toStatusLabelResId
import com.ralvadex.dm.lib.features.dealers.list.DealerViewHolder

open class RequestResultFragment : BaseFragment() {

    /**
     * Must be assigned before the first detail list is drawn, because the lazy item adapter reads
     * it when it is built.
     */
    lateinit var valuesFormatter: ValueFormatter
    /**
     * Must be assigned before any history is drawn, because setRequestHistory formats each status
     * date with it.
     */
    lateinit var dateFormatter: DateTextFormatter
    /**
     * Lazy, so it is built on first use inside addDetailItems; requireContext throws if the
     * fragment is not attached at that point.
     */
    private val itemAdapter by lazy { ResultItemAdapter(requireContext(), valuesFormatter) }

    // UI

    private var toolbar: Toolbar? = null
    private var headerView: RequestHeaderViewHolder? = null

    private var vehicleView: VehicleViewHolder? = null

    private var dealerView: DealerViewHolder? = null
    private var dealerContainer: LinearLayout? = null

    private var servicemanView: View? = null
    private var servicemanPicker: EmployeeViewHolder? = null

    private var detailsView: View? = null
    private var detailsContainer: LinearLayout? = null

    private var historyContainer: LinearLayout? = null

    private var descriptionView: View? = null
    private var titleView: ListTitleView? = null
    private var descriptionText: TextView? = null
    private var attachmentsView: AttachmentsView? = null

    private var enrollContainer: LinearLayout? = null
    private var actionButton: Button? = null

    private var refreshView: View? = null

    /**
     * The menu resource id comes from the presenter's getHeaderLayoutId rather than from a fixed
     * value.
     */
    override fun getMenuResId(): Int? {
        return viewModel.getHeaderLayoutId()
    }

    /**
     * Back handling is left to the presenter, and its handleBack result is returned as the answer.
     */
    override fun isCancelable(): Boolean {
        return viewModel.handleBack()
    }

    /**
     * Goes through isCancelable only for its call to the presenter's handleBack; the Boolean it
     * returns is dropped.
     */
    private fun onNavigationClick(v: View) {
        isCancelable()
    }

    private fun onRefreshClick(v: View) {
        viewModel.refreshContent()
    }

    /**
     * The view argument is unused; the presenter comes from the caller, so the click acts on the
     * instance passed to bindViewModel.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSubmitClick(viewModel: RequestResultPresenter, v: View) {
        viewModel.showLoading2()
    }

    /**
     * Must be assigned before onCreate, since onCreate calls initialize on it with the arguments.
     */
    lateinit var viewModel: RequestResultPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_request_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        bindViewModel(viewModel)
    }

    /**
     * Fills the nullable view fields that the setters write through safe calls; a subclass
     * overriding this must still set the fields those setters use.
     */
    protected open fun bindViews(rootView: View) {
        toolbar = rootView.findViewById(ViewIds.toolbar)
        headerView = RequestHeaderViewHolder(rootView, ViewIds.request_header)
        vehicleView = VehicleViewHolder(rootView, ViewIds.vehicle_info)

        dealerView = DealerViewHolder(rootView, ViewIds.dealer)
        dealerContainer = rootView.findViewById(ViewIds.dealer_properties)

        servicemanView = rootView.findViewById(ViewIds.serviceman_section)
        servicemanPicker = EmployeeViewHolder(rootView, ViewIds.serviceman)

        detailsView = rootView.findViewById(ViewIds.details_section)
        detailsContainer = rootView.findViewById(ViewIds.details_properties)

        descriptionView = rootView.findViewById(ViewIds.description_section)
        titleView = rootView.findViewById(ViewIds.description_title)
        descriptionText = rootView.findViewById(ViewIds.description_text)
        attachmentsView = rootView.findViewById(ViewIds.attachments)

        historyContainer = rootView.findViewById(ViewIds.history_container)

        enrollContainer = rootView.findViewById(ViewIds.enroll_container)
        val disclaimerView = rootView.findViewById<TextView>(ViewIds.enroll_disclaimer)
        actionButton = rootView.findViewById(ViewIds.enroll_button)
    }

    // Methods

    private fun addDetailItems(layout: LinearLayout, items: List<DetailItem>) {
        // Clearing first makes each emission replace the previous rows instead of adding to them.
        layout.removeAllViews()

        for ((i, item) in items.withIndex()) {
            // A new holder is created and bound for each item, and no holder is reused between
            // emissions.
            val holder = itemAdapter.createViewHolder(layout)
            itemAdapter.bindViewHolder(item, holder)

            // every item except the first one gets a divider
            if (i != 0) holder.setDividerLayout(true, DimenIds.detail_divider_inset)
            layout.addView(holder.itemView)
        }
    }

    private fun onServicemanSelected(serviceman: EmployeeSearchItem) {
        servicemanPicker?.bind(serviceman)
    }

    /**
     * Always returns false. Retry calls onRetry, cancel calls setupListeners, and any other id is
     * ignored.
     */
    private fun onOverflowItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == ViewIds.action_retry -> viewModel.onRetry()
            item.itemId == ViewIds.action_cancel -> viewModel.setupListeners()
        }

        return false
    }

    /**
     * The refresh view starts hidden and only becomes visible when setMenuAvailable receives true.
     */
    fun setupToolbar() {
        toolbar?.setNavigationIcon(DrawableRes.ic_back)
        toolbar?.elevation = 8F
        toolbar?.setTitle(StringRes.request_result_title)
        toolbar?.setNavigationOnClickListener { onNavigationClick(it) }
        toolbar?.inflateMenu(DealerPopupTitles.request_result_toolbar)
        refreshView = toolbar?.findViewById(ViewIds.refresh)
        refreshView?.setOnClickListener { onRefreshClick(it) }
        refreshView?.isVisible = false
    }

    // Render

    protected open fun bindViewModel(viewModel: RequestResultPresenter) {
        // The toolbar is set up before the streams are bound because setMenuAvailable writes to
        // refreshView, which is looked up here.
        setupToolbar()

        actionButton?.setOnClickListener { onSubmitClick(viewModel, it) }
        attachmentsView?.setListeners(onItemClick = viewModel::onAttachmentClicked)

        viewModel.run {
            // Each stream is joined to the setter that renders it, and the results are handed to
            // addDisposables together.
            addDisposables(
                observeHeader() bindTo ::setHeader,
                observeVehicle() bindTo ::setVehicle,
                observeDealerSections() bindTo ::setDealerSection,
                observeDetails() bindTo ::setDetailsSection,
                observeEmployees() bindTo ::setServiceman,
                observeRequestStatuses() bindTo ::setRequestHistory,
                observeIsNewRequest() bindTo ::setEnrollAvailable,
                observeIsExistingRequest() bindTo ::setMenuAvailable,
                observeValues() bindTo ::showMenu,
                observeContent() bindTo ::setDescriptionSection
            )
        }
    }

    fun setHeader(headerData: RequestResultHeaderData) {
        headerView?.bind(headerData)
    }

    fun setVehicle(vehicleData: VehicleData) {
        vehicleView?.bindVehicleData(vehicleData)
    }

    fun setDealerSection(section: DealerSection) {
        // The dealer row is always bound, while the dealer's properties are redrawn as detail rows
        // under it.
        dealerView?.bindItem(section.dealer)
        dealerContainer?.let { addDetailItems(it, section.properties) }
    }

    fun setDetailsSection(section: DetailsSection) {
        // Only the visibility depends on notEmpty; the container is refilled even when the section
        // is hidden.
        detailsView?.isVisible = section.notEmpty
        detailsContainer?.let { addDetailItems(it, section.properties) }
    }

    fun setDescriptionSection(section: ResultContent) {
        // Visibility follows hasContent for every variant, but text and attachments are only
        // updated for Data; other variants leave the old values in place.
        descriptionView?.isVisible = section.hasContent

        if (section is ResultContent.Data) {
            val (text, attachments) = section

            // A null text switches the title to the attachments title. For example, Data with null
            // text and one attachment hides the text, shows the attachments and uses the
            // attachments title.
            titleView?.setTitle(if (text == null) StringRes.request_attachments_title else StringRes.request_description_title)

            descriptionText?.isVisible = text != null
            descriptionText?.text = text

            attachmentsView?.isVisible = attachments.isNotEmpty()
            attachmentsView?.setAttachments(ObservableList(attachments))
        }
    }

    fun setServiceman(serviceman: Optional<EmployeeSearchItem>) {
        // An empty value hides the section but leaves the picker holding whatever was bound to it
        // last.
        servicemanView?.isVisible = serviceman.isPresent
        serviceman.ifPresent { onServicemanSelected(it) }
    }

    fun setRequestHistory(history: List<RequestStatus>) {
        // Does nothing if the container was not found; otherwise all rows are rebuilt in list
        // order.
        historyContainer?.run {
            removeAllViews()

            history.forEach { status ->
                val v = LayoutInflater.from(this@RequestResultFragment.context)
                    .inflate(LayoutIds.item_request_history, this, false)

                // Each label reads as the formatted date, a dash, and the localized status label,
                // so dateFormatter must already be assigned.
                v.findViewById<TextView>(ViewIds.label).apply {
                    text = "${dateFormatter.formatDate(status.dateTime)} - ${getString(status.status
                        .toStatusLabelResId())}"
                }

                this.addView(v)
            }
        }
    }

    fun setEnrollAvailable(available: Boolean) {
        enrollContainer?.isVisible = available
    }

    fun setMenuAvailable(available: Boolean) {
        refreshView?.isVisible = available
    }

    fun showMenu(event: RequestShowMenuEvent) {
        // A completed request loses the retry item and keeps cancel; any other request loses
        // cancel and keeps retry.
        BottomMenuDialog(hostActivity, DealerPopupTitles.request_result_actions) { onOverflowItemSelected(it) }.apply {
            if (event.isRequestCompleted) removeItem(ViewIds.action_retry)
            else removeItem(ViewIds.action_cancel)
        }.show()
    }
}
