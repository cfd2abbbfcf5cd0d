/*
 * Fragment for the parts request details step, showing the chosen vehicle, a free-text description
 * and attachments, with a confirm action in the toolbar. onCreate hands the fragment arguments to
 * the presenter; onViewCreated then looks up the views and only afterwards binds them. User input
 * flows into the presenter through listeners, and the presenter's streams flow back through
 * ObservableBinder into the small setter methods. The disposables are registered with
 * addDisposables. The events stream opens either an exit dialog or a retry/delete menu for a
 * failed upload.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details2

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.ralvadex.dm.lib.ColorIds
import com.ralvadex.dm.lib.DealerPopupTitles
import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.LayoutIds
import com.ralvadex.dm.lib.StringRes
import com.ralvadex.dm.lib.ViewIds
import com.ralvadex.dm.lib.commons.dialogs.ButtonDialog
import com.ralvadex.dm.lib.ui.fragments.BaseFragment
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ObservableBinder
import com.ralvadex.dm.lib.commons.ui.AttachmentsView
import com.ralvadex.dm.lib.commons.ui.BottomMenuDialog
import com.ralvadex.dm.lib.commons.ui.KeyboardUtils
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleViewHolder
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.ui.widget.ServiceDetailsView

open class PartsDetailsView : BaseFragment() {

  private var toolbar: Toolbar? = null
  private var resultView: VehicleViewHolder? = null
  private var descriptionView: ServiceDetailsView? = null
  private var attachmentsView: AttachmentsView? = null

  private var confirmItem: MenuItem? = null

  /**
   * Must be assigned before onCreate runs, because onCreate calls initialize on it; an unassigned
   * lateinit throws there.
   */
  lateinit var viewModel: PartsDetailsPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.initialize(arguments)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(LayoutIds.fragment_parts_details, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    analytics.logEvent(StringRes.event_parts_details_open)
    bindViews(view)
    bindViewModel(viewModel)
  }

  fun setupToolbar() {
    toolbar?.run {
      setTitle(StringRes.parts_details_title)
      setNavigationIcon(DrawableRes.ic_navigation_back)
      // The back arrow goes through the activity's normal back handling, not straight to the
      // presenter.
      setNavigationOnClickListener {
        activity?.onBackPressed()
      }
      inflateMenu(DealerPopupTitles.parts_details_toolbar)
      confirmItem = menu.findItem(ViewIds.action_confirm)
      // Submits, then hides the keyboard still open on the description field; returning true marks
      // the click as consumed.
      confirmItem?.setOnMenuItemClickListener {
        viewModel.submit()
        descriptionView?.let { KeyboardUtils.hideKeyboard(it) }
        true
      }
    }
  }

  /**
   * setupToolbar runs first so that confirmItem exists before isSubmittable is bound; while
   * confirmItem is null, setConfirmAvailable does nothing and that value is lost.
   */
  protected open fun bindViewModel(viewModel: PartsDetailsPresenter) {
    setupToolbar()

    resultView?.setOnClickAction {
      viewModel.continueToReview()
    }

    descriptionView?.setOnTextChangedListener {
      viewModel.updateDescription(it)
    }

    // Attachment list is taken once from the presenter; later changes reach the view only through
    // the listeners and the count stream.
    attachmentsView?.setAttachments(viewModel.attachments)
    attachmentsView?.setListeners(
        viewModel::resetPhotoWizard,
        viewModel::onAttachmentTapped,
        viewModel::uploadAttachment,
        viewModel::removeAttachment
    )

    addDisposables(
        ObservableBinder.bind(viewModel.vehicleStream, ::setVehicle),
        ObservableBinder.bind(viewModel.descriptionStream, ::setDescription),
        ObservableBinder.bind(viewModel.isSubmittable(), ::setConfirmAvailable),
        ObservableBinder.bind(viewModel.attachmentCountStream, ::setPhotosLeft),
        ObservableBinder.bind(viewModel.events, ::handleEvents)
    )
  }

  /**
   * Must run before bindViewModel; any view not found stays null and every call on it becomes a
   * silent no-op.
   */
  protected open fun bindViews(rootView: View) {
    toolbar = rootView.findViewById(ViewIds.toolbar)
    resultView = VehicleViewHolder(rootView, ViewIds.vehicle_result)
    descriptionView = rootView.findViewById(ViewIds.description)
    attachmentsView = rootView.findViewById(ViewIds.attachments)
  }

  fun setPhotosLeft(left: Int) {
    attachmentsView?.setFilesAmount(left)
  }

  fun setDescription(descriptionOpt: Optional<String>) {
    // An empty Optional clears the field to an empty string.
    val desc = descriptionOpt.orElse("")
    // Writes only when the text differs, so text the user just typed does not get rewritten after
    // it comes back through updateDescription and descriptionStream.
    if (descriptionView?.getText() != desc) {
      descriptionView?.setText(desc)
    }
  }

  fun setVehicle(data: VehicleData) {
    resultView?.bindVehicleData(data)
  }

  /**
   * Both the enabled flag and the icon tint follow isSubmittable, so a disabled confirm also looks
   * disabled.
   */
  fun setConfirmAvailable(available: Boolean) {
    confirmItem?.apply {
      isEnabled = available
      iconTintList = if (available) {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.confirm_enabled))
      } else {
        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.confirm_disabled))
      }
    }
  }

  override fun getMenuResId(): Int? {
    return StringRes.parts_details_screen
  }

  /**
   * Logs the back event every time cancelability is queried, then leaves the decision to the base
   * fragment.
   */
  override fun isCancelable(): Boolean {
    analytics.logEvent(StringRes.event_parts_details_back)
    return super.isCancelable()
  }

  fun handleEvents(event: PartsDetailsEvent) {
    when (event) {
      PartsDetailsEvent.ConfirmExit -> showExitConfirmation()
      is PartsDetailsEvent.UploadFailed -> showAttachmentMenu(event.attachment)
    }
  }

  fun showExitConfirmation() {
    // Shows no dialog if the fragment is no longer attached to an activity.
    val context = activity ?: return
    ButtonDialog.Builder(context).run {
      setIcon(context.getDrawable(DrawableRes.ic_parts_details_dialog))
      setBackgroundColor(ContextCompat.getColor(context, ColorIds.dialog_icon_background))
      setTitle(context.getString(StringRes.parts_details_dialog_title))
      setBodyText(context.getString(StringRes.parts_details_dialog_message))
      setPositiveTextRes(StringRes.parts_details_dialog_button)
      build().show()
    }
  }

  /**
   * The chosen action is applied to the same attachment that failed; menu items other than retry
   * and delete do nothing.
   */
  fun showAttachmentMenu(attachment: Attachment) {
    BottomMenuDialog(
      activity,
      DealerPopupTitles.attachment_error_actions
    ) {
      when (it.itemId) {
        ViewIds.action_retry -> viewModel.retryUpload(attachment)
        ViewIds.action_delete -> viewModel.removeAttachment(attachment)
      }
      return@BottomMenuDialog false
    }.show()
  }
}
