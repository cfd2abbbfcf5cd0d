package com.ralvadex.dm.lib.features.shop.ui.detail

/**
 * Asks the details screen to show the contact-dealer menu; isEnabled is true when the app knows
 * the national sales company, which gives the fuller set of contact options.
 */
data class ContactDealerEvent(val isEnabled: Boolean)
