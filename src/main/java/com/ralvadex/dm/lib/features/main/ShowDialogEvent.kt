package com.ralvadex.dm.lib.features.main

/**
 * Asks the main screen to show an information dialog with these texts.
 */
data class ShowDialogEvent(
    val title: String?,
    val message: String?,
    val buttonText: String?
) : MainScreenEvent()
