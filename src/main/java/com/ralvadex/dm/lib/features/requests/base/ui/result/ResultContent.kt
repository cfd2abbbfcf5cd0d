/*
 * hasContent is true only for Data with a non-empty description or any attachment, so Data("",
 * emptyList()) gives false.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.ralvadex.dm.lib.features.services.attachments.Attachment

sealed class ResultContent {

    val hasContent get() = (this as? Data)?.run { !description.isNullOrEmpty() || attachments.isNotEmpty() } ?: false

    data class Data(val description: String?, val attachments: List<Attachment>) : ResultContent()

}
