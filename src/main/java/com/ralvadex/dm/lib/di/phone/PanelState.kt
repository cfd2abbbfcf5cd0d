/*
 * Two display states of the phone panel, starting collapsed in the presenter.
 */
package com.ralvadex.dm.lib.di.phone

enum class PanelState {
    COLLAPSED,
    EXPANDED
}
