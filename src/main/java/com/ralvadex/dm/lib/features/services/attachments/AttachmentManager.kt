/*
 * Contract for keeping attachments in an observable list and changing it through add and remove
 * calls that return Completable. Its default methods derive views from that list: getImages
 * collects the imageInfo of uploaded entries in list order, and observeHasLocalAttachment emits
 * whether any local entry is present each time the list observable emits.
 */
package com.ralvadex.dm.lib.features.services.attachments

import com.melvitec.sdk.model.NamedImageInfo
import com.ralvadex.dm.lib.core.collections.ObservableList
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.File

interface AttachmentManager {

    companion object

    val attachments: ObservableList<Attachment>

    /**
     * Both limit checks default to a ceiling of 10 when no value is passed.
     */
    fun getAttachmentLimit(maxTheoritecalAttachments: Int = 10): Observable<Int>

    fun isAddAttachmentAvailable(maxTheoritecalAttachments: Int = 10): Boolean

    fun addLocalAttachment(data: LocalAttachment): Completable

    fun addFileAttachment(data: File, replace: Boolean): Completable

    fun setImages(imageInfoList: List<NamedImageInfo>?)

    fun getImages(): List<NamedImageInfo> = attachments.asSequence()
            .filter { it is UploadedAttachment }
            .map { it as UploadedAttachment }
            .map { it.imageInfo }
            .toList()

    fun observeHasLocalAttachment(): Observable<Boolean> = attachments.observable.map { list -> list.any { it is LocalAttachment } }

    fun removeAttachment(data: Attachment): Completable

}

/**
 * The uploaded images, read and replaced as one list (see getImages and setImages).
 */
var AttachmentManager.images: List<NamedImageInfo>?
    get() = getImages()
    set(value) = setImages(value)
