/*
 * Picks the handler for an incoming push by its runtime type; handlers are tried in the order they
 * were registered.
 */
package com.ralvadex.dm.lib.features.main

import com.ralvadex.dm.lib.commons.notifications.PushData
import kotlin.reflect.KClass

class NotificationRouter {
    private val handlers =
        arrayListOf<Pair<(Any) -> Boolean, NotificationHandler<PushData>>>()

    fun <T : PushData> register(type: KClass<T>, handler: NotificationHandler<T>) {
        // The cast lets handlers of different push types share one list; each stays paired with
        // the type check for its own push class.
        handlers.add(typeMatcher(type) to handler as NotificationHandler<PushData>)
    }

    /**
     * Returns the first handler whose type matches, or null if none does, so a handler for a
     * parent class registered earlier wins over a later one for its subclass.
     */
    fun route(args: PushData) =
        handlers.find { (filter, _) -> filter(args) }?.second
}
