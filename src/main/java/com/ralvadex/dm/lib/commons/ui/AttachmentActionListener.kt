package com.ralvadex.dm.lib.commons.ui

import com.ralvadex.dm.lib.features.services.attachments.Attachment

/**
 * Receives what the user does in an [AttachmentsView]: the add button and, for one attachment,
 * a click, a removal or a retry.
 */
interface AttachmentActionListener {
    fun onAddClick()

    fun onItemClick(attachment: Attachment)

    fun onItemRemove(attachment: Attachment)

    fun onItemRetry(attachment: Attachment)
}
