package com.ralvadex.dm.lib.core.util.intents

import android.content.Context
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils

/**
 * Opens the dialer with the given number; onUnavailable runs when no app can dial.
 */
fun Context.dialPhone(phone: String, onUnavailable: Runnable?) =
        DisplayUtils.dialPhone(this, phone, onUnavailable)
