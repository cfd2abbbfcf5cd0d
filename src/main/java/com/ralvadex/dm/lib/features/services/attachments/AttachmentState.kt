package com.ralvadex.dm.lib.features.services.attachments

/**
 * Upload state of a local attachment; a finished upload becomes an UploadedAttachment instead.
 */
internal enum class AttachmentState {
  LOADING,
  ERROR,
}
