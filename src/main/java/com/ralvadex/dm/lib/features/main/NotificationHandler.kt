/*
 * Defines how one kind of push is handled on the main screen.
 */
package com.ralvadex.dm.lib.features.main

import com.ralvadex.dm.lib.commons.notifications.PushData

interface NotificationHandler<T : PushData> {
    fun handle(component: MainScreenComponent, push: T)
}
