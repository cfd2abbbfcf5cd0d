/*
 * Lists the sidebar destinations and maps each one to an icon and a title resource through
 * exhaustive when expressions, so a new constant will not compile until both mappings cover it.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import com.ralvadex.dm.lib.DrawableRes
import com.ralvadex.dm.lib.StringRes

enum class SidebarDestination {
    RCC,
    DASHBOARD,
    HISTORY,
    INBOX,
    DEALERS,
    DEALER,
    SUPPORT,
    SETTINGS;

    fun getIconResId(): Int = when (this) {
        RCC -> DrawableRes.ic_sidebar_rcc
        DASHBOARD -> DrawableRes.ic_sidebar_dashboard
        HISTORY -> DrawableRes.ic_sidebar_history
        INBOX -> DrawableRes.ic_sidebar_inbox
        DEALERS -> DrawableRes.ic_sidebar_dealers
        // DEALER reuses the DEALERS icon but keeps its own title string.
        DEALER -> DrawableRes.ic_sidebar_dealers
        SUPPORT -> DrawableRes.ic_sidebar_help
        SETTINGS -> DrawableRes.ic_sidebar_settings
    }

    fun getTitleResId(): Int = when (this) {
        RCC -> StringRes.sidebar_rcc
        DASHBOARD -> StringRes.sidebar_dashboard
        HISTORY -> StringRes.sidebar_history
        INBOX -> StringRes.sidebar_inbox
        DEALERS -> StringRes.sidebar_dealers
        DEALER -> StringRes.sidebar_dealer
        SUPPORT -> StringRes.sidebar_help
        SETTINGS -> StringRes.sidebar_settings
    }
}
