package com.ralvadex.dm.lib.commons.ui.images

import com.squareup.picasso.Callback
import timber.log.Timber

/**
 * The Picasso callback for images whose outcome needs no handling: a failure is only logged.
 */
class DefaultImageCallback : Callback {

    override fun onSuccess() {
    }

    override fun onError(e: Exception) {
        Timber.e(e)
    }
}
