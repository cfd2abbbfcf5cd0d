/*
 * Shows one request's details: a status header, a dealer card with its address, a description,
 * attachments, status history and an enroll action, all driven by an injected BaseRecordPresenter.
 * createScope picks the concrete presenter from the fragment arguments, and onCreate seeds it from
 * those arguments on first creation only. onViewCreated looks up the views and then subscribes to
 * six presenter streams on the main thread, each feeding one show or set method. Every view field
 * stays null until onViewCreated, so through the safe calls any update before that does nothing.
 * Toolbar, bottom menu and enroll clicks go straight back to the presenter.
 */
package com.ralvadex.dm.lib.services.ui.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melvitec.sdk.model.RequestStatus
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.features.dealers.list.DealerRow
import com.ralvadex.dm.lib.features.dealers.list.DealerViewHolder
import com.ralvadex.dm.lib.features.requests.base.ui.result.RequestHeaderView
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManagerImpl
import com.ralvadex.dm.lib.features.services.ui.widget.RequestEnrollView
import com.ralvadex.dm.lib.features.services.ui.widget.RequestHistoryView
import com.ralvadex.dm.lib.features.services.ui.widget.RequestPropertyView
import com.ralvadex.dm.lib.extensions.RequestStates
import com.ralvadex.dm.lib.storage.records.RequestTypeResources
import com.ralvadex.dm.lib.lifestyle.BaseRecordPresenter
import com.ralvadex.dm.lib.lifestyle.LifestyleRequestPresenter
import com.ralvadex.dm.lib.lifestyle.ProgressEvent
import com.ralvadex.dm.lib.lifestyle.RecordSubmitPresenter
import com.ralvadex.dm.lib.lifestyle.RequestViewData
import com.ralvadex.dm.lib.lifestyle.canSubmit
import com.ralvadex.dm.lib.lifestyle.dealerEvents
import com.ralvadex.dm.lib.lifestyle.hasNoState
import com.ralvadex.dm.lib.lifestyle.isSaving
import com.ralvadex.dm.lib.lifestyle.isTerminal
import com.ralvadex.dm.lib.lifestyle.progressEvents
import com.ralvadex.dm.lib.lifestyle.requestData
import com.ralvadex.dm.lib.lifestyle.requestStatuses
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import io.reactivex.functions.Consumer
import javax.inject.Inject
import toothpick.config.Module

open class RequestDetailsFragment : BaseFragment() {

	@Inject
	lateinit var viewModel: BaseRecordPresenter
	@Inject
	lateinit var dateFormatter: DateTextFormatter
	private var toolbar: Toolbar? = null
	private var headerView: RequestHeaderView? = null
	private var dealerInfoController: DealerViewHolder? = null
	private var propertyView: RequestPropertyView? = null
	private var statusView: TextView? = null
	private var attachmentsView: AttachmentsView? = null
	private var historyView: RequestHistoryView? = null
	private var enrollView: RequestEnrollView? = null
	private var enrollContainer: View? = null
	private var dealerInfoContainer: View? = null
	private var historyContainer: View? = null
	private var actionContainer: View? = null

	/**
	 * Must run after toolbar is assigned in onViewCreated; the action view is looked up only after
	 * inflateMenu, so views added by the inflated menu can be found.
	 */
	private fun setupToolbar() {
		toolbar?.setNavigationIcon(DrawableRes.ic_navigation)
		toolbar?.elevation = 8f
		toolbar?.setTitle(StringRes.request_details_title)
		// Navigation goes through isCancelable, which asks the presenter to delete the record.
		toolbar?.setNavigationOnClickListener { isCancelable() }
		toolbar?.inflateMenu(DealerPopupTitles.request_details_toolbar)
		actionContainer = toolbar?.findViewById(ViewIds.toolbar_action)
		actionContainer?.setOnClickListener { viewModel.onDestroy() }
	}

	/**
	 * Only Visibility events are acted on; any other ProgressEvent kind falls through the when and
	 * is ignored.
	 */
	protected open fun handleEvent(event: ProgressEvent) {
		when (event) {
			is ProgressEvent.Visibility -> showMenu(event)
		}
	}

	protected open fun setAttachmentsVisible(visible: Boolean) {
		attachmentsView?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * Reveals the dealer section on a dealer emission; nothing in this class hides it again, so it
	 * stays visible once shown.
	 */
	protected open fun showDealerInfo(dealerData: DealerRow) {
		dealerInfoContainer?.visibility = View.VISIBLE
		dealerInfoController?.bind(dealerData)
		propertyView?.value = dealerData.address
	}

	protected open fun showHistory(history: List<RequestStatus>) {
		historyView?.bindItems(history, dateFormatter)
	}

	protected open fun setHistoryVisible(visible: Boolean) {
		historyContainer?.visibility = if (visible) View.VISIBLE else View.GONE
	}

	/**
	 * The icon depends on whether the request is terminal; colorRes is null when state is null,
	 * while the status text resource is looked up for the state either way.
	 */
	protected open fun showRequestHeader(viewData: RequestViewData) {
		headerView?.apply {
			setIconResource(RequestTypeResources.lifestyleStringRes(viewData.isTerminal))
			setServiceName(StringRes.request_details_service_name)
			setStatus(RequestStates.getRequestStateTextRes(viewData.state),
					colorRes = viewData.state?.let {
				RequestStates.getRequestStateColorRes(it)
			}
			)
		}
		statusView?.text = viewData.description
		// hasNoState switches between two layouts: with no state the enroll view and its container
		// show and the toolbar action is hidden, otherwise the reverse, so this method never shows
		// both.
		enrollView?.visibility = if (viewData.hasNoState) View.VISIBLE else View.GONE
		enrollContainer?.visibility = if (viewData.hasNoState) View.VISIBLE else View.GONE
		actionContainer?.visibility = if (viewData.hasNoState) View.GONE else View.VISIBLE
	}

	/**
	 * Exactly one of resume and delete is removed before showing: isVisible true leaves delete,
	 * false leaves resume. The handler returns false for every item.
	 */
	protected open fun showMenu(event: ProgressEvent.Visibility) {
		BottomMenuDialog(hostActivity, DealerPopupTitles.request_actions) {
			when (it.itemId) {
				ViewIds.resume -> viewModel.onResume()
				ViewIds.delete -> viewModel.onPause()
			}
			false
		}
				.apply {
					if (event.isVisible) removeItem(ViewIds.resume)
					else removeItem(ViewIds.delete)
					show()
				}
	}

	/**
	 * After recreation savedInstanceState is non-null, so restoreState is skipped and the
	 * presenter is not reseeded from the arguments.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState == null) {
			viewModel.restoreState(arguments)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(LayoutIds.fragment_request_details, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		headerView = view.findViewById(ViewIds.request_header)
		// The dealer holder gets a null second argument, with its button, favorite and details
		// controls switched off and compact mode off.
		dealerInfoController = DealerViewHolder(view.findViewById(ViewIds.dealer_info), null, dateFormatter).apply {
			setShowButton(false)
			setShowFavorite(false)
			setShowDetails(false)
			withCompact(false)
		}
		propertyView = view.findViewById(ViewIds.dealer_address)
		statusView = view.findViewById(ViewIds.request_description)
		// Attachments are taken from the presenter once, at view creation; clicking an item
		// removes it through the presenter.
		attachmentsView = view.findViewById<AttachmentsView>(ViewIds.attachments).also {
			it?.setAttachments(viewModel.getAttachments())
			it?.setListeners(onItemClick = viewModel::removeAttachment)
		}
		historyView = view.findViewById(ViewIds.request_history)
		enrollView = view.findViewById<RequestEnrollView>(ViewIds.request_enroll).also {
			it?.setOnEnrollClickListener { viewModel.submitRecord() }
		}
		enrollContainer = view.findViewById(ViewIds.enroll_container)
		dealerInfoContainer = view.findViewById(ViewIds.dealer_info_container)
		historyContainer = view.findViewById(ViewIds.history_container)
		toolbar = view.findViewById(ViewIds.toolbar)

		setupToolbar()
		// A failing stream is only logged, and after an error that subscription receives nothing
		// more.
		val onError = Consumer<Throwable> { timber.log.Timber.e(it) }
		// All six subscriptions go through addDisposables and switch to the main thread before
		// touching views; canSubmit drives the history container's visibility.
		addDisposables(
				viewModel.requestData
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::showRequestHeader, onError),
				viewModel.dealerEvents
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::showDealerInfo, onError),
				viewModel.hasAttachments()
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::setAttachmentsVisible, onError),
				viewModel.progressEvents
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::handleEvent, onError),
				viewModel.canSubmit
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::setHistoryVisible, onError),
				viewModel.requestStatuses
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::showHistory, onError)
		)
	}

	override fun createScope(): Module {
		return super.createScope().apply {
			// Arguments carrying a service id are handled by a separate presenter
			if (arguments?.containsKey("KEY_SERVICE_ID") == true) {
				bind(BaseRecordPresenter::class.java).to(LifestyleRequestPresenter::class.java)
			} else {
				// Without that key RecordSubmitPresenter is bound; AttachmentManagerImpl is bound
				// in both cases.
				bind(BaseRecordPresenter::class.java).to(RecordSubmitPresenter::class.java)
			}
			bind(AttachmentManager::class.java).to(AttachmentManagerImpl::class.java)
		}
	}

	/**
	 * The menu label switches to the saving text while the presenter reports isSaving.
	 */
	override fun getMenuResId(): Int? {
		return if (viewModel.isSaving) StringRes.request_details_action_saving else StringRes.request_details_action
	}

	/**
	 * Cancelling and toolbar navigation both end in deleteRecord, and its result is returned as
	 * the cancel result.
	 */
	override fun isCancelable() = viewModel.deleteRecord()
}
