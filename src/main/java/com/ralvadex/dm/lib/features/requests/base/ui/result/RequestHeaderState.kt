/*
 * Tells whether the header shows a new request or an existing request with its state.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

import com.melvitec.sdk.model.RequestState

sealed class RequestHeaderState {

    object NewRequest : RequestHeaderState()

    data class ExistedRequest(val requestStatus: RequestState) : RequestHeaderState()

}
