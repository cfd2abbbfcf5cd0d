package com.ralvadex.dm.lib.features.shop.cache

/**
 * The outcome of checking the cached comparison vehicles against the server: the vehicles that
 * still exist, and isLoaded set when the cache had to drop one.
 */
typealias ComparisonResult = StockCache
