package com.ralvadex.dm.lib.di.phone

/** The name the phone screen uses for the panel state of its presenter. */
typealias PhonePanelState = PanelState
