/*
 * Pairs the map bitmap with the share text assembled for one history entry.
 */
package com.ralvadex.dm.lib.history.share

import android.graphics.Bitmap

data class ShareData(val image: Bitmap, val text: String)
