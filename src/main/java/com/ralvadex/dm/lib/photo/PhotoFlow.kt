package com.ralvadex.dm.lib.photo

import android.os.Bundle
import com.ralvadex.dm.lib.navigation.Navigator
import com.ralvadex.dm.lib.navigation.ServiceLocator
import com.ralvadex.dm.lib.features.services.attachments.Attachment
import com.ralvadex.dm.lib.features.services.attachments.LocalAttachment
import com.ralvadex.dm.lib.features.services.attachments.UploadedAttachment
import java.io.File

/*
 * This flow is used to retrieve a photo from a camera or a gallery
 * */
interface PhotoFlow {

    /**
     * Shared by every default method below; implementers only have to supply this navigator.
     */
    val router: Navigator

    /**
     * Shows a viewer screen for the attachment. It adapts [attachment], takes a file or a name
     * of the image depending on the type of the attachment: [LocalAttachment] or [UploadedAttachment]
     *
     * @param attachment An attachment to be displayed
     * */
    fun handleAttachment(attachment: Attachment) {
        // Other attachment subtypes fall through the `when` and show no viewer.
        when (attachment) {
            is LocalAttachment -> router.navigateTo(ServiceLocator.photoViewerScreens.forFiles(listOf(attachment.file)))
            is UploadedAttachment -> {
                val imageInfo = attachment.imageInfo
                router.navigateTo(ServiceLocator.photoViewerScreens.forImage(imageInfo))
            }
        }
    }

    /**
     * Reopens the image selector under the same request code that observePhotoResult listens on,
     * so a new choice reaches the existing observer.
     */
    fun resetFlow() {
        val imageSelectorConstants = ServiceLocator.maintenanceHelper
        router.navigateByKeyForResult(
                imageSelectorConstants.keyName,
                imageSelectorConstants.requestCode
        )
    }

    /**
     * Subscribes for result when user makes choice of a photo source: camera or gallery.
     *
     * @param onResult a callback which retrieves a [PhotoResult] that incapsulates
     * a [File] of the photo.
     * @param onEmpty a callback which is called when there's no result.
     * */
    fun observePhotoResult(onResult: ((PhotoResult) -> Unit)?,
                           onEmpty: (() -> Unit)?) {
        router.observeForResult(
                ServiceLocator.maintenanceHelper.requestCode
        ) {
            // A null result means the selector closed without a choice.
            if (it == null) {
                onEmpty?.invoke()
            } else {
                val constants = ServiceLocator.maintenanceHelper
                // A non-null result is assumed to be a Bundle; any other type throws
                // ClassCastException here.
                val bundle = it as Bundle
                // A bundle without the file key calls neither callback.
                if (bundle.containsKey(constants.fileScheme)) {
                    val file = bundle.getSerializable(constants.fileScheme) as File
                    // Defaults to false (gallery) when the flag is absent.
                    val isFromCamera = bundle.getBoolean(constants.fromCameraExtra)
                    onResult?.invoke(PhotoResult(file, isFromCamera))
                }
            }
        }
    }
}
