package com.ralvadex.dm.lib.commons.ui

import com.ralvadex.dm.lib.features.services.attachments.Attachment

/**
 * Receives the user's actions on attachments shown in the UI.
 */
internal interface AttachmentsListener {
    /**
     * Each call carries the attachment acted on; onRetry takes none.
     */
    fun onAttachmentOpened(attachment: Attachment)

    fun onAttachmentRemoved(attachment: Attachment)

    fun onAttachmentShared(attachment: Attachment)

    fun onRetry()
}
