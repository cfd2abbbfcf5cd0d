/*
 * Shows attachment cards that mirror an ObservableList of Attachment, with one child of
 * filesContainer per list item at the same index. setAttachments builds views for the current
 * contents and then registers this view as the list's listener, after which the list callbacks
 * add, rebind or remove children to keep pace with the list. Taps on a card are mapped back to
 * their attachment by child index and forwarded to an AttachmentActionListener, which is set
 * directly or built from lambdas by setListeners. In read-only mode, taken from the readOnly
 * styled attribute, the add controls are hidden and cards hide their state views.
 */
package com.ralvadex.dm.lib.commons.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentState
import com.ralvadex.dm.lib.features.services.attachments.LocalAttachment
import com.ralvadex.dm.lib.features.services.attachments.UploadedAttachment
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils

class AttachmentsView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ObservableList.Listener<Attachment> {

	/**
	 * Read once in init; it decides whether the add controls show and how every card is bound.
	 */
	private val readOnly: Boolean
	private val filesContainer: LinearLayout
	private val attachTitle: TextView
	private val attachIcon: ImageView

	/**
	 * Null until setAttachments is called, and the list callbacks and tap handlers use it with !!,
	 * so they expect it to be set.
	 */
	private var photos: ObservableList<Attachment>? = null
	private var attachmentsListener: AttachmentActionListener? = null

	init {
		LinearLayout.inflate(context, R.layout.a_concern_attach_view, this)

		val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AttachmentsView)
		readOnly = styledAttrs.getBoolean(R.styleable.AttachmentsView_readOnly, false)
		styledAttrs.recycle()

		filesContainer = findViewById(R.id.files_container)
		attachTitle = findViewById(R.id.attach_title)
		attachIcon = findViewById(R.id.attach_icon)

		val screenWidth = DisplayUtils.getScreenWidth(context)
		val photoPadding = resources.getDimensionPixelSize(R.dimen.dimen_16)
		val photoWidth = screenWidth - photoPadding
		Point(photoWidth, (photoWidth / 1.7).toInt())

		minimumHeight = resources.getDimensionPixelSize(R.dimen.attachments_min_height)

		setupPadding(attrs)

		// View.setForeground is only available from API 23, which is why the version check is
		// needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			foreground = ColorDrawable(ResourcesCompat.getColor(resources, R.color.ripple, null))
		}

		attachIcon.visibility = if (readOnly) View.GONE else View.VISIBLE
		attachTitle.visibility = if (readOnly) View.GONE else View.VISIBLE
		attachTitle.setOnClickListener(this::onAddClicked)
	}

	private fun onAddClicked(v: View) {
		attachmentsListener?.onAddClick()
	}

	private fun createAttachmentView(): AttachmentView {
		val view = AttachmentView(context)
		// Maps each tap to a listener call. Preview and loading taps go to dispatchOpen, which
		// calls onItemRetry. Card taps go to onItemClick, and placeholder taps go to onItemRemove.
		view.setAttachmentViewCallbacks(object : AttachmentView.Callbacks {
			override fun onPreviewClicked(v: AttachmentView) {
				findAttachment(v)?.let { dispatchOpen(it) }
			}

			override fun onCardClicked(v: AttachmentView) {
				findAttachment(v)?.let { dispatchEdit(it) }
			}

			override fun onLoadingClicked(v: AttachmentView) {
				findAttachment(v)?.let { dispatchOpen(it) }
			}

			override fun onPlaceholderClicked(v: AttachmentView) {
				findAttachment(v)?.let { dispatchRemove(it) }
			}
		})
		view.layoutParams = createLayoutParams()
		return view
	}

	private fun createLayoutParams(): LayoutParams {
		return LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
	}

	/**
	 * Scans children with ==; the position found doubles as the list index, and -1 means the view
	 * is no longer in filesContainer.
	 */
	private fun indexOfAttachmentView(child: View): Int {
		val count = filesContainer.childCount

		for (i in 0 until count) {
			val view = filesContainer.getChildAt(i)
			if (child == view) {
				return i
			}
		}
		return -1
	}

	private fun findAttachment(v: View): Attachment? {
		val index = indexOfAttachmentView(v)
		// Relies on child order matching list order, so the child at position 2 maps to photos[2].
		return if (index != -1) photos!![index] else null
	}

	private fun dispatchRemove(it: Attachment) {
		attachmentsListener?.onItemRemove(it)
	}

	private fun dispatchEdit(it: Attachment) {
		attachmentsListener?.onItemClick(it)
	}

	private fun dispatchOpen(it: Attachment) {
		attachmentsListener?.onItemRetry(it)
	}

	private fun bindAttachmentView(
			view: AttachmentView,
			attachment: Attachment
	) {
		view.setFileName(attachment.name)

		// Read-only hides every state view. Otherwise an UploadedAttachment shows its preview, a
		// LocalAttachment in ERROR shows the placeholder, and anything else shows loading.
		if (readOnly) {
			view.hideAll()
		} else {
			if (attachment is UploadedAttachment) {
				view.showPreview()
			} else if (attachment is LocalAttachment &&
					attachment.state == AttachmentState.ERROR) {
				view.showPlaceholder()
			} else {
				view.showLoading()
			}
		}
	}

	@SuppressLint("ResourceType")
	private fun setupPadding(attrs: AttributeSet?) {
		val defPadding = resources.getDimensionPixelSize(R.dimen.dimen_7)

		// The indexes 0 to 3 read below follow the order of this array, and each value falls back
		// to dimen_7.
		val styleablePadding = context.obtainStyledAttributes(attrs, intArrayOf(
				android.R.attr.paddingStart,
				android.R.attr.paddingTop,
				android.R.attr.paddingBottom,
				android.R.attr.paddingEnd
		))
		val paddingStart = styleablePadding.getDimensionPixelOffset(0, defPadding)
		val paddingTop = styleablePadding.getDimensionPixelOffset(1, defPadding)
		val paddingBottom = styleablePadding.getDimensionPixelSize(2, defPadding)
		val paddingEnd = styleablePadding.getDimensionPixelOffset(3, defPadding)
		styleablePadding.recycle()

		// setPadding takes left, top, right and bottom, so the start and end values are applied as
		// left and right whatever the layout direction.
		setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
	}

	/**
	 * Views are appended at the end and not inserted at index start, so this stays consistent only when
	 * items are added to the tail.
	 */
	override fun onItemRangeInserted(start: Int, count: Int) {
		// For start=2 and count=3 this appends three views and binds them to photos[2], photos[3]
		// and photos[4].
		for (i in start until (start + count)) {
			val attachmentView = createAttachmentView()
			filesContainer.addView(attachmentView)
			val attachment = photos!![i]
			bindAttachmentView(attachmentView, attachment)
		}
	}

	override fun onItemRangeChanged(start: Int, count: Int) {
		for (i in start until (start + count)) {
			// Expects child i to exist and be an AttachmentView; with start=1 and count=2,
			// children 1 and 2 are rebound in place.
			val attachmentView = filesContainer.getChildAt(i) as AttachmentView
			val attachment = photos!![i]
			bindAttachmentView(attachmentView, attachment)
		}
	}

	override fun onDataSetChanged() {
		// Every child is removed before rebuilding, so a null list leaves the container empty.
		filesContainer.removeAllViews()
		photos?.forEach {
			val attachmentView = createAttachmentView()
			filesContainer.addView(attachmentView)
			bindAttachmentView(attachmentView, it)
		}
	}

	override fun onItemChanged(position: Int, item: Attachment?) {
		val view = filesContainer.getChildAt(position)
		// Unlike the range callbacks, a missing child or a null item is skipped without error.
		if (view != null && item != null) {
			val attachmentView = view as AttachmentView
			bindAttachmentView(attachmentView, item)
		}
	}

	/**
	 * Removes count views starting at start, which keeps view order matching the list.
	 */
	override fun onItemRangeRemoved(start: Int, count: Int) {
		filesContainer.removeViews(start, count)
	}

	fun setAttachments(photos: ObservableList<Attachment>) {
		this.photos = photos
		// Views are built before the listener is registered, so later change callbacks find a
		// child at every existing index.
		onDataSetChanged()
		photos.addListener(this)
	}

	fun setAttachmentsListener(attachmentsListener: AttachmentActionListener?) {
		this.attachmentsListener = attachmentsListener
	}

	fun setFilesAmount(maxFiles: Int) {
		// maxFiles is passed as a string argument to the attachments_files_amount format.
		attachTitle.text = context.getString(R.string.attachments_files_amount, maxFiles.toString())
	}

	fun setListeners(onAddClick: (() -> Unit)? = null,
					 onItemClick: ((Attachment) -> Unit)? = null,
					 onItemRemove: ((Attachment) -> Unit)? = null,
					 onItemRetry: ((Attachment) -> Unit)? = null
	) {
		// Replaces any listener given to setAttachmentsListener, and each lambda left null makes
		// its event do nothing.
		attachmentsListener = ListenerAdapter(onAddClick, onItemClick, onItemRemove, onItemRetry)
	}

	// Forwards listener events to the optional lambdas.
	private class ListenerAdapter(private val addAction: (() -> Unit)?,
								  private val clickAction: ((Attachment) -> Unit)?,
								  private val removeAction: ((Attachment) -> Unit)?,
								  private val retryAction: ((Attachment) -> Unit)?
	) : AttachmentActionListener {

		override fun onItemClick(attachment: Attachment) {
			clickAction?.invoke(attachment)
		}

		override fun onItemRemove(attachment: Attachment) {
			removeAction?.invoke(attachment)
		}

		override fun onAddClick() {
			addAction?.invoke()
		}

		override fun onItemRetry(attachment: Attachment) {
			retryAction?.invoke(attachment)
		}
	}
}
