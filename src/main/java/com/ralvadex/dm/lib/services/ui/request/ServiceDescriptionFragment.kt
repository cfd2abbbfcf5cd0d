/*
 * Edits a service description and its attachment list, backed by an AttachmentsPresenter that this
 * fragment's scope provides. onCreate seeds the presenter from the arguments on first creation
 * only. onViewCreated wires the text view and attachments view so that user edits reach the
 * presenter. It then subscribes to four presenter streams on the main thread to push description
 * text, form validity, file count and popup events back into the UI. Popup events open either a
 * confirmation dialog or a retry and delete menu for one attachment, and the toolbar's cancel and
 * release hooks map to the presenter's back and save actions.
 */
package com.ralvadex.dm.lib.services.ui.request

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.commons.ui.AttachmentActionListener
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManagerImpl
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceDetailsView
import com.ralvadex.dm.lib.lifestyle.AttachmentsPresenter
import com.ralvadex.dm.lib.lifestyle.attachmentCount
import com.ralvadex.dm.lib.lifestyle.attachments
import com.ralvadex.dm.lib.lifestyle.description
import com.ralvadex.dm.lib.lifestyle.descriptionStream
import com.ralvadex.dm.lib.lifestyle.popupEvents
import com.ralvadex.dm.lib.lifestyle.PopupEvent
import com.ralvadex.dm.lib.ui.fragments.ToolbarContentFragment
import io.reactivex.functions.Consumer
import javax.inject.Inject
import toothpick.config.Module

open class ServiceDescriptionFragment : ToolbarContentFragment() {

	@Inject lateinit var viewModel: AttachmentsPresenter
	private var descriptionView: ServiceDetailsView? = null
	private var attachmentsView: AttachmentsView? = null

	override fun getLayoutId() = LayoutIds.fragment_service_description
	override fun getTitleResId() = StringRes.service_description_title

	/**
	 * Dismissed leads to the confirmation dialog and UploadFailed to the menu for its attachment;
	 * any other PopupEvent kind is ignored.
	 */
	protected open fun handleEvent(event: PopupEvent) {
		when (event) {
			is PopupEvent.Dismissed -> showConfirmationDialog()
			is PopupEvent.UploadFailed -> showAttachmentMenu(event.attachment)
		}
	}

	protected open fun showDescription(description: String) {
		descriptionView?.setText(description)
	}

	protected open fun showFilesAmount(amount: Int) {
		attachmentsView?.setFilesAmount(amount)
	}

	/**
	 * Returns without showing anything when the fragment is detached and activity is null.
	 */
	protected fun showConfirmationDialog() {
		val activity = activity ?: return
		ButtonDialog.Builder(activity).apply {
			setIcon(activity.getDrawable(DrawableRes.ic_attachments_dialog))
			setBackgroundColor(ContextCompat.getColor(activity, ColorIds.attachments_dialog_background))
			setTitle(activity.getString(StringRes.attachments_dialog_title))
			setBodyText(activity.getString(StringRes.attachments_dialog_message))
			setPositiveTextRes(StringRes.attachments_dialog_button)
		}.build().show()
	}

	/**
	 * The handler closure captures the attachment, so retry or delete acts on the one passed in;
	 * it returns false for every item.
	 */
	protected fun showAttachmentMenu(attachment: Attachment) {
		BottomMenuDialog(activity, DealerPopupTitles.attachment_actions) {
			when (it.itemId) {
				ViewIds.retry -> viewModel.retryAttachment(attachment)
				ViewIds.delete -> viewModel.deleteAttachment(attachment)
			}
			false
		}.show()
	}

	override fun cancel() {
		viewModel.onBackPressed()
	}

	override fun release() {
		viewModel.saveRecord()
	}

	/**
	 * Seeds the presenter only on first creation, not after recreation.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState == null) {
			viewModel.restoreState(arguments)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		descriptionView = view.findViewById(ViewIds.service_description)

		attachmentsView = view.findViewById<AttachmentsView>(ViewIds.attachments).also {
			it?.setAttachments(viewModel.attachments)
			// Each callback forwards to the presenter: retry opens the attachment, an item click
			// reports an upload failure, add calls finishIfNoUploads and remove deletes the
			// attachment.
			it?.setAttachmentsListener(object : AttachmentActionListener {
				override fun onItemRetry(attachment: Attachment) {
					viewModel.openAttachment(attachment)
				}

				override fun onItemClick(attachment: Attachment) {
					viewModel.reportUploadFailure(attachment)
				}

				override fun onAddClick() {
					viewModel.finishIfNoUploads()
				}

				override fun onItemRemove(attachment: Attachment) {
					viewModel.deleteAttachment(attachment)
				}
			})
		}
		// Every text change is written into viewModel.description.
		descriptionView?.setOnTextChangedListener { viewModel.description = it }

		val onError = Consumer<Throwable> { timber.log.Timber.e(it) }

		// descriptionStream skips values equal to the view's current text, so text the view
		// already shows is not set again; form validity enables or disables the done action.
		addDisposables(
				viewModel.descriptionStream
						.filter { it != descriptionView?.text }
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::showDescription, onError),
				viewModel.observeFormValid()
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::setDoneEnabled, onError),
				viewModel.attachmentCount
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::showFilesAmount, onError),
				viewModel.popupEvents
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(::handleEvent, onError)
		)
	}

	/**
	 * AttachmentsPresenter is bound as itself with no implementation swap, while AttachmentManager
	 * resolves to AttachmentManagerImpl.
	 */
	override fun createScope(): Module {
		return super.createScope().apply {
			bind(AttachmentsPresenter::class.java)
			bind(AttachmentManager::class.java).to(AttachmentManagerImpl::class.java)
		}
	}

	override fun getMenuResId(): Int? {
		return StringRes.service_description_action
	}

	/**
	 * Reports the result of onBackPressed as cancelability, the same presenter call that cancel()
	 * makes.
	 */
	override fun isCancelable() = viewModel.onBackPressed()
}
