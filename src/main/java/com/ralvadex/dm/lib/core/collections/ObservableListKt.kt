package com.ralvadex.dm.lib.core.collections

/**
 * Replaces the whole content with one change; the infix form that the Kotlin screens write.
 */
infix fun <T> ObservableList<T>.setItems(collection: Collection<T>) {
    setAll(collection)
}

/**
 * Replaces the item at the index, which notifies listeners of that one position.
 */
fun <T> ObservableList<T>.replaceAt(index: Int, item: T) {
    set(index, item)
}
