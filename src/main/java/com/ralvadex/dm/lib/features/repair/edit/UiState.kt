/*
 * Sealed UI state whose only case is a toggle carrying an enabled flag.
 */
package com.ralvadex.dm.lib.features.repair.edit

sealed class UiState {
    class Toggle(val enabled: Boolean) : UiState()
}
