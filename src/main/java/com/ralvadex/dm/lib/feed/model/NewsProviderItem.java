/*
 * Pairs a news provider with a followed flag. The provider is fixed, but the flag can be changed
 * in place, and the id and name are read from the provider each time.
 */
package com.ralvadex.dm.lib.feed.model;

import com.melvitec.sdk.model.NewsProvider;

public class NewsProviderItem {

    private final NewsProvider provider;
    private boolean followed;

    public NewsProviderItem(NewsProvider provider, boolean followed) {
        this.provider = provider;
        this.followed = followed;
    }

    public String getProviderId() {
        return provider.getId();
    }

    public String getProviderName() {
        return provider.getName();
    }

    public NewsProvider getProvider() {
        return provider;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
