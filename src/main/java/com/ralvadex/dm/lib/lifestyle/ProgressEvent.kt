/*
 * Progress events for record views, whose one kind carries a visibility flag.
 */
package com.ralvadex.dm.lib.lifestyle

sealed class ProgressEvent {
    class Visibility(val isVisible: Boolean): ProgressEvent()
}
