/*
 * Adds a picked photo's file as an attachment, generating a name only when it came from the
 * camera.
 */
package com.ralvadex.dm.lib.features.services.attachments

import com.ralvadex.dm.lib.photo.PhotoResult

fun AttachmentManager.addFromResult(result: PhotoResult) =
  addFileAttachment(result.file, result.isFromCamera)
