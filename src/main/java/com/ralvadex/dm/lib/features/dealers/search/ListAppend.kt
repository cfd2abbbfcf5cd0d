package com.ralvadex.dm.lib.features.dealers.search

/**
 * Appends all the items, for lists of Any where the standard += cannot tell whether a list is one
 * element or the elements to add (the stock list mapper builds its rows this way).
 */
internal operator fun <T> MutableList<T>.plusAssign(items: List<T>) {
    addAll(items)
}
