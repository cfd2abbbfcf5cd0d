/*
 * Binds PhotoFlow's default methods to a given Navigator, which serves as its router.
 */
package com.ralvadex.dm.lib.photo

import com.ralvadex.dm.lib.navigation.Navigator

class PhotoFlowImpl(override val router: Navigator) : PhotoFlow
