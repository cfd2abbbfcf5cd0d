/*
 * Events the parts details screen reacts to: confirming exit, or handling one failed attachment
 * upload.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.details2

import com.ralvadex.dm.lib.features.services.attachments.Attachment

sealed class PartsDetailsEvent {
  object ConfirmExit : PartsDetailsEvent()
  data class UploadFailed(val attachment: Attachment) : PartsDetailsEvent()
}
