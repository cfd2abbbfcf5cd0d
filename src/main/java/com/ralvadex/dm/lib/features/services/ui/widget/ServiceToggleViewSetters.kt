package com.ralvadex.dm.lib.features.services.ui.widget

/**
 * The description text, set the way the repair screens call it.
 */
fun ServiceToggleView.setDescription(text: CharSequence?) {
  description = text
}

/**
 * Replaces the listener that user toggles reach (see onToggleChangedListener).
 */
fun ServiceToggleView.setOnToggleChangedListener(listener: (Boolean) -> Unit) {
  onToggleChangedListener = listener
}
