/*
 * Events the attachments presenter sends its view: a dismissal, or a failed upload that carries
 * its attachment.
 */
package com.ralvadex.dm.lib.lifestyle

import com.ralvadex.dm.lib.features.services.attachments.Attachment

sealed class PopupEvent {

    /* Dismiss or cancel. */
    object Dismissed: PopupEvent()

    data class UploadFailed(val attachment: Attachment): PopupEvent()
}
