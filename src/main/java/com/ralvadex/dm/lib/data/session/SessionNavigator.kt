package com.ralvadex.dm.lib.data.session

import com.ralvadex.dm.lib.data.auth.AuthNavigator

/**
 * The sidebar's name for AuthNavigator (startSplash after the session ends).
 */
typealias SessionNavigator = AuthNavigator
