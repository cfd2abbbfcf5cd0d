package com.ralvadex.dm.lib.features.dealers.shopitem

/**
 * Enumeration of different shop item types.
 */
enum class ItemType {
    /**
     * A type of all items.
     */
    ALL,

    /**
     * A type of an item representing a collection of new items.
     */
    NEW,

    /**
     * A type of an item representing a collection of used items.
     */
    USED,

    /**
     * A type of an item representing a collection of lifestyle items.
     */
    LIFESTYLE,

    /**
     * A type of an item representing a collection of autoparts items.
     */
    AUTOPARTS,
}
