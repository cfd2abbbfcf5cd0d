package com.ralvadex.dm.lib.data.launch

import com.ralvadex.dm.lib.data.auth.AuthNavigator

/**
 * The shop screens' name for AuthNavigator (startSplash after the session ends).
 */
typealias SplashLauncher = AuthNavigator
