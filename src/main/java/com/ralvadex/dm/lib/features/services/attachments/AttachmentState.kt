/*
 * Upload state of a local attachment: LOADING while uploading, ERROR after a failed upload.
 */
package com.ralvadex.dm.lib.features.services.attachments

public enum class AttachmentState {
  LOADING,
  ERROR,
}
