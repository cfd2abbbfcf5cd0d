package com.ralvadex.dm.lib.pinentry

/** The PIN-entry service, under the name the PIN screen variants take it by. */
typealias PinConsumer = SettingsApi
