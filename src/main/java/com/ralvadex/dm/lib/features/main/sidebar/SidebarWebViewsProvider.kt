/*
 * Fetches app info with the provider's token and turns its web views into sidebar link items. Only
 * entries typed SIDEBAR with a non-empty name are kept, in their original order.
 */
package com.ralvadex.dm.lib.features.main.sidebar

import com.melvitec.sdk.model.AppInfo
import com.melvitec.sdk.model.WebViewType
import com.melvitec.sdk.repo.app.ApplicationRepositoryRx
import com.ralvadex.dm.lib.data.prefs.TokenProvider

internal class SidebarWebViewsProvider constructor(
        private val applicationRepository: ApplicationRepositoryRx,
        private val nscIdProvider: TokenProvider
) {
    /**
     * The token is read when this method is called, not when its result is subscribed to.
     */
    fun sidebarWebViews() = applicationRepository.getAppInfo(nscIdProvider.getToken())
            .map { appInfo -> sidebarWebViews(appInfo) }

    companion object {
        private fun sidebarWebViews(appInfo: AppInfo): List<SidebarItem.SidebarWebLinkItem> =
                appInfo.webViews
                        .filter { it.webViewType == WebViewType.SIDEBAR }
                        .filter { !it.name.isNullOrEmpty() }
                        .map {
                            // name!! depends on the name filter above; imageUrl stays null when
                            // the entry has no image.
                            SidebarItem.SidebarWebLinkItem(
                                    imageUrl = it.image?.url,
                                    name = it.name!!,
                                    url = it.url
                            )
                        }
    }
}
