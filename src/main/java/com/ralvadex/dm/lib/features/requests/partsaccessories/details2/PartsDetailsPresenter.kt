/*
 * Backs a parts-request details screen. It reads a serialized args object from the bundle,
 * subscribes to the repository's details for those args, and feeds the vehicle, dealer,
 * description and attachments into subjects and a shared observable list that the view reads.
 * Description edits and changes to the attachment list are written back to the repository. Photo
 * results reach the attachment manager through the photo flow. initialize must run before
 * continueToReview or submit, because args is lateinit, and dealer is set only after the
 * repository first emits.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details2

import android.os.Bundle
import com.melvitec.sdk.model.Dealer
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.commons.activities.BaseActivity
import com.ralvadex.dm.lib.commons.network.NetworkErrorHandler
import com.ralvadex.dm.lib.analytics.Analytics
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.rx.callbacks.BaseViewModel
import com.ralvadex.dm.lib.rx.callbacks.completableWithDefaults
import com.ralvadex.dm.lib.functional.Optional
import com.ralvadex.dm.lib.rx.ErrorReportingObserver
import com.ralvadex.dm.lib.photo.PhotoFlow
import com.ralvadex.dm.lib.data.prefs.UserSessionManager
import com.ralvadex.dm.lib.features.profile.model.UserVehicle
import com.ralvadex.dm.lib.features.requests.base.ui.result.VehicleData
import com.ralvadex.dm.lib.features.requests.partsaccessories.data.PartsRepository
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsDetailsArgs
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsResult
import com.ralvadex.dm.lib.features.requests.partsaccessories.models.PartsVehicleArgs
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager
import com.ralvadex.dm.lib.features.services.attachments.LocalAttachment
import com.ralvadex.dm.lib.features.services.attachments.UploadedAttachment
import com.ralvadex.dm.lib.features.services.attachments.addFromResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class PartsDetailsPresenter(
  private val attachmentManager: AttachmentManager,
  private val photoWizard: PhotoFlow,
  private val router: Navigator,
  private val partsRepository: PartsRepository,
  private val analytics: Analytics,
  baseActivity: BaseActivity, accessManager: UserSessionManager
) : BaseViewModel(baseActivity, accessManager) {
  /**
   * A BehaviorSubject keeps the latest vehicle, so submit can read it synchronously and late
   * subscribers get it at once.
   */
  private val vehicleSubject = BehaviorSubject.create<UserVehicle>()
  private val descriptionSubject = BehaviorSubject.create<Optional<String>>()
  private val eventsSubject = PublishSubject.create<PartsDetailsEvent>()

  /**
   * Each access builds a new mapped stream that wraps every vehicle in VehicleData.Vehicle.
   */
  val vehicleStream: Observable<VehicleData>
    get() = vehicleSubject.map<VehicleData> { VehicleData.Vehicle(it) }
  val descriptionStream: Observable<Optional<String>>
    get() = descriptionSubject.hide()

  val events: Observable<PartsDetailsEvent> = eventsSubject.hide()

  val attachments: ObservableList<Attachment> =
    attachmentManager.attachments
  val attachmentCountStream: Observable<Int>
    get() = attachmentManager.getAttachmentLimit()

  /**
   * Repeat calls to initialize do not read the arguments again or add duplicate repository
   * subscriptions.
   */
  private var initialized: Boolean = false

  init {
    // The first callback adds a photo result as an attachment and only logs failures. The second
    // emits ConfirmExit to the view.
    photoWizard.observePhotoResult(
        { result ->
          addDisposable(attachmentManager.addFromResult(result)
                            .subscribe({ }) { Timber.e(it) })
        },
        { eventsSubject.onNext(PartsDetailsEvent.ConfirmExit) }
                 )
  }

  private lateinit var args: PartsDetailsArgs
  private lateinit var dealer: Dealer

  override fun initialize(savedInstance: Bundle?) {
    if (initialized.not()) {
      initialized = true
      readArguments(savedInstance)
    }
  }

  fun resetPhotoWizard() {
    photoWizard.resetFlow()
  }

  fun removeAttachment(attachment: Attachment) {
    photoWizard.handleAttachment(attachment)
  }

  /**
   * The tap is only forwarded as an UploadFailed event; the view decides how to react.
   */
  fun onAttachmentTapped(attachment: Attachment) {
    eventsSubject.onNext(PartsDetailsEvent.UploadFailed(attachment))
  }

  fun uploadAttachment(attachment: Attachment) {
    // Only LocalAttachment instances are uploaded; other types are ignored. UploadAttachmentTask
    // suppresses the no-connection dialog.
    if (attachment is LocalAttachment) {

      attachmentManager.addLocalAttachment(attachment)
          .subscribeWith(ErrorReportingObserver(UploadAttachmentTask(baseActivity, accessManager)))
          .also { addDisposable(it) }
    }
  }

  /**
   * Same upload as uploadAttachment, but it uses the default completable observer instead of
   * UploadAttachmentTask.
   */
  fun retryUpload(attachment: Attachment) {
    if (attachment is LocalAttachment) {

      attachmentManager.addLocalAttachment(attachment)
          .subscribeWith(completableWithDefaults())
          .also { addDisposable(it) }
    }
  }

  /**
   * The !! operators throw if no vehicle has been emitted or the description is absent. Only
   * UploadedAttachment items are passed on, so local attachments are dropped.
   */
  fun submit() {
    router.navigateTo(
      ServiceLocator.partsAccessoriesScreens.createResultScreen(
        PartsResult.EnrollResult(
          vehicleSubject.value!!,
          dealer,
          descriptionSubject.value?.get()!!,
          attachments.filterIsInstance<UploadedAttachment>()
        )
      )
        )
  }

  /**
   * The subject is updated before persisting, so isSubmittable reacts immediately. Repository
   * failures are only logged.
   */
  fun updateDescription(description: String) {
    analytics.logEvent(R.string.Pl_treat_b)
    descriptionSubject.onNext(Optional.of(description))
    addDisposable(partsRepository.updateDescription(description)
                      .subscribe({ }) { Timber.e(it) })
  }

  fun readArguments(savedInstanceState: Bundle?) {
    val partsDetailsScreenKey =
      ServiceLocator.partsAccessoriesScreens.argsKey
    // A null bundle or a missing key throws, so the screen cannot start without its args.
    val argument = savedInstanceState?.getSerializable(partsDetailsScreenKey)
        ?: throw IllegalStateException(
          "Argument with key=$partsDetailsScreenKey is obligatory"
                                      )
    // A value of the wrong type also throws, and the message names both the expected class and the
    // actual class.
    if (argument !is PartsDetailsArgs) {
      throw IllegalStateException(
        "Argument with key=$partsDetailsScreenKey had to be ${PartsDetailsArgs::class} instead " +
            "of ${argument.javaClass}"
                                 )
    }
    this.args = argument

    // Results are observed on the main thread, so the subjects and the attachment list are changed
    // there. The second subscription sends every list emission back to the repository.
    partsRepository.observeDetails(argument)
        .observeOn(AndroidSchedulers.mainThread())
        .also { observe -> addDisposables(
            observe.subscribe({ details ->
              vehicleSubject.onNext(details.vehicle)
              dealer = details.dealer
              descriptionSubject.onNext(Optional.ofNullable(details.description))
              // Null attachments from the repository become an empty list.
              attachments.setItems(details.attachments ?: emptyList())
            }) { Timber.e(it) },
            attachments.observe()
                .subscribe({ list -> partsRepository.updateAttachments(list) }) { Timber.e(it) })
                 }
  }

  /**
   * Sends the user back to vehicle selection with isReselect set to true, copying the dealer,
   * contact and description fields from the original args.
   */
  fun continueToReview() {

    analytics.logEvent(R.string.Pl_tv)
    router.navigateTo(
      ServiceLocator.partsAccessoriesScreens.createVehicleScreen(
        PartsVehicleArgs(
          preselectedDealer = args.preselectedDealer,
          preselectedDealerId = args.preselectedDealerId,
          contactsIds = args.contactsIds,
          defaultDescription = args.defaultDescription,
          isReselect = true
        )
      )
        )
  }

  /**
   * Nothing is emitted until both sources have emitted. An empty attachment list counts as all
   * uploaded. For example, with the description "brake pads" and a list of [uploaded, local], the
   * result is false.
   */
  fun isSubmittable(): Observable<Boolean> {
    return Observable.combineLatest(
        descriptionStream.map { opt -> opt.isPresent && opt.get().isNotEmpty() },
        attachments.observe().map { attachment -> attachment.all { it is UploadedAttachment } },
        BiFunction<Boolean, Boolean, Boolean> { isDescriptionFilled, isAttachmentsLoaded ->
          isDescriptionFilled && isAttachmentsLoaded
        }
                      )
  }

  /**
   * A network error handler whose no-connection dialog does nothing, so upload failures show no
   * connection dialog.
   */
  private class UploadAttachmentTask(baseActivity: BaseActivity, accessManager: UserSessionManager) :
    NetworkErrorHandler(baseActivity, accessManager) {
    override fun showNoConnectionDialog() {
      // No dialog is shown for upload failures.
    }
  }
}
