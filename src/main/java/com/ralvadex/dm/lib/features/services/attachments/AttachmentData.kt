/*
 * Flat, kept form of an Attachment. The constructor copies file and state from a LocalAttachment,
 * or imageInfo from an UploadedAttachment; toAttachment rebuilds a local attachment when file is
 * set, otherwise an uploaded one.
 */
package com.ralvadex.dm.lib.features.services.attachments

import androidx.annotation.Keep
import com.melvitec.sdk.model.NamedImageInfo
import java.io.File

@Keep data class AttachmentData(val name: String, val file: File?, val state: AttachmentState?, val imageInfo: NamedImageInfo?) {

    constructor(attachment: Attachment) : this(attachment.name, (attachment as? LocalAttachment)?.file, (attachment as? LocalAttachment)?.state, (attachment as? UploadedAttachment)?.imageInfo)

    fun toAttachment(): Attachment {
        // The local copy lets the compiler smart-cast the nullable property.
        val file = file
        return if (file != null) {
            LocalAttachment(file, name, state!!)
        } else {
            UploadedAttachment(imageInfo!!, name)
        }
    }
}
