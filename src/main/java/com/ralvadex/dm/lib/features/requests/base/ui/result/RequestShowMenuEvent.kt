/*
 * Carries one flag saying whether the request is completed.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result

data class RequestShowMenuEvent(
        val isRequestCompleted: Boolean
)
