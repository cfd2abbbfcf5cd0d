/*
 * Models attachment upload status as idle, in progress, or failed, with a failure carrying the
 * attachment involved.
 */
package com.ralvadex.dm.lib.features.repair.edit

import com.ralvadex.dm.lib.features.services.attachments.Attachment

sealed class UploadState {
    object Idle : UploadState()
    object Uploading : UploadState()
    data class UploadFailed(val attachment: Attachment) : UploadState()
}
