package com.ralvadex.dm.lib.commons.analytics

import com.ralvadex.dm.lib.analytics.AnalyticsEvent

/**
 * An analytics event parameter: key and value string resources.
 */
typealias EventParam = AnalyticsEvent
