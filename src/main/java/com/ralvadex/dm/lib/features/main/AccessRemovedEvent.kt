package com.ralvadex.dm.lib.features.main

/**
 * The dialog telling the user that their access to a car was revoked, with the reason the push
 * gave.
 */
data class AccessRemovedEvent(val message: String)
