/*
 * Keeps an observable list of attachments and takes each local file through upload, swapping its
 * entry for an uploaded one on success or for an ERROR copy on failure. Adding a file first
 * appends it on the publishing scheduler. The upload then runs on the io scheduler, and its list
 * changes are applied back on the publishing scheduler. Counts and limits are derived from the
 * list size, so every add, remove or setImages call moves them. setImages replaces the whole list
 * with images that are already uploaded.
 */
package com.ralvadex.dm.lib.features.services.attachments

import android.content.Context
import com.melvitec.sdk.model.NamedImageInfo
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.R
import com.ralvadex.dm.lib.core.collections.ObservableList
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.app.preferences.AppSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

internal class AttachmentManagerImpl(
  private val context: Context,
  router: Navigator,
  private val applicationRepository: ApplicationRepositoryRx,
  private val schedulers: AppSchedulers
) : AttachmentManager {

  override val attachments = ObservableList<Attachment>()

  /**
   * Emits again on every list change and never goes below zero: with maxCount 5 and 7 attachments
   * it emits 0, not -2.
   */
  override fun getAttachmentLimit(maxCount: Int): Observable<Int> =
    attachmentsCount.map { used -> Math.max(0, maxCount - used) }

  override fun addFileAttachment(file: File, autoGenerateName: Boolean): Completable {

    // The counter is incremented before use and never decremented, so the first auto-named file
    // gets 1 and numbers are not reused after a removal.
    val attachment = if (autoGenerateName) {
      LocalAttachment(file, context.getString(R.string.attachment_photo_name, (++attachmentsCounter).toString()))
    } else {
      LocalAttachment(file)
    }

    // The entry is appended in LOADING state, the LocalAttachment default, before the upload
    // starts; nothing happens until the Completable is subscribed.
    return Completable.fromAction { attachments.add(attachment) }
      .subscribeOn(schedulers.publishing)
      .andThen(uploadAttachment(attachment))
  }

  override fun addLocalAttachment(attachment: LocalAttachment): Completable {

    // Matching uses data-class equality on file, name and state, so only an identical entry is
    // reset to LOADING; if none matches, the list stays as it is but the upload still runs.
    attachments.replaceAll { current ->
      if (current == attachment) {
        attachment.copy(state = AttachmentState.LOADING)
      } else {
        current
      }
    }

    return uploadAttachment(attachment)
  }

  override fun removeAttachment(attachment: Attachment): Completable =
    Completable.fromAction {
      // Removes only the first equal entry; an attachment not in the list is ignored.
      val index = attachments.indexOf(attachment)
      if (index != -1) {
        attachments.removeAt(index)
      }
    }.subscribeOn(schedulers.publishing)

  /**
   * A one-shot check against the current size: it is true only while size is below maxCount.
   */
  override fun isAddAttachmentAvailable(maxCount: Int): Boolean =
    Math.max(0, maxCount - attachments.size) > 0

  override fun setImages(images: List<NamedImageInfo>?) {
    // A null list leaves the current attachments untouched; an empty list clears them.
    images?.let {
      attachments.setAll(it.map { image -> UploadedAttachment(image) })
    }
  }

  val attachmentsCount: Observable<Int>
    get() = attachments.observable.map { it.size }

  /**
   * Entries are matched by file alone, because their name and state may differ from the argument,
   * and every matching LocalAttachment is replaced. Success uses only the first element of
   * response.result. Failure stores a copy of the argument, not of the list entry, and the error
   * still reaches the subscriber.
   */
  fun uploadAttachment(attachment: LocalAttachment) =
    applicationRepository.uploadImage(attachment.file, attachment.name)
      .subscribeOn(schedulers.io)
      .observeOn(schedulers.publishing)
      .doOnSuccess { response ->
        attachments.replaceAll { current ->
          if (current is LocalAttachment && current.file == attachment.file) {
            UploadedAttachment(response.result[0])

          } else {
            current
          }
        }
      }
      .doOnError {
        attachments.replaceAll { current ->
          if (current is LocalAttachment && current.file == attachment.file) {
            attachment.copy(state = AttachmentState.ERROR)

          } else {
            current
          }
        }
      }
      .ignoreElement()

  /**
   * Changed only by auto-named additions and kept for the life of this manager.
   */
  private var attachmentsCounter = 0
}
