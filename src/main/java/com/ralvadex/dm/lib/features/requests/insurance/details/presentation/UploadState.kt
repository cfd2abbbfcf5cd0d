/*
 * Sealed upload states: idle, a failure that carries its attachment, and Periods, which holds an
 * IntArray.
 */
package com.ralvadex.dm.lib.features.requests.insurance.details.presentation

import com.ralvadex.dm.lib.features.services.attachments.Attachment

public sealed class UploadState {

    class Periods(val periods: IntArray): UploadState() {
    }

    object Idle : UploadState()

    data class UploadFailed(val attachment: Attachment) : UploadState()
}
