/*
 * Models the sidebar rows: a destination entry with an optional count badge and alert flag, or a
 * web link.
 */
package com.ralvadex.dm.lib.features.main.sidebar

sealed class SidebarItem {
    data class SidebarNavItem(
        val type: SidebarDestination,
        val count: Int? = null,
        val isAlertEnabled: Boolean = false
    ) : SidebarItem()

    data class SidebarWebLinkItem(
        val imageUrl: String?,
        val name: String,
        val url: String?
    ) : SidebarItem()
}
