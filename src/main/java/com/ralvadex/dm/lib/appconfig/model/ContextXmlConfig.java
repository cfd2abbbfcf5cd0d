/*
 * Supplies the XmlConfig values, service URLs and keys, by reading Android string resources
 * through a Context. Each getter uses one StringRes identifier. Every call reads the resource
 * again and caches nothing, so the result follows the Context's current resources. Each value is
 * returned exactly as stored. ProtectedXmlConfig relies on this: it calls these getters for the
 * raw string and transforms it.
 */
package com.ralvadex.dm.lib.appconfig.model;

import android.content.Context;

import com.ralvadex.dm.lib.StringRes;

public class ContextXmlConfig implements XmlConfig {

    /**
     * Every getter reads through this Context, so it must not be null. A resource identifier
     * missing from the app makes getString throw Resources.NotFoundException.
     */
    private final Context context;

    public ContextXmlConfig(Context context) {
        this.context = context;
    }

    @Override
    public String getBaseUrl() {
        return context.getString(StringRes.BASE_URL);
    }

    @Override
    public String getAuthUrl() {
        return context.getString(StringRes.AUTH_URL);
    }

    @Override
    public String getTermsUrl() {
        return context.getString(StringRes.TERMS_URL);
    }

    @Override
    public String getPrivacyUrl() {
        return context.getString(StringRes.PRIVACY_URL);
    }

    @Override
    public String getSupportUrl() {
        return context.getString(StringRes.SUPPORT_URL);
    }

    @Override
    public String getWebUrl() {
        return context.getString(StringRes.WEB_URL);
    }

    @Override
    public String getProxyUrl() {
        return context.getString(StringRes.PROXY_URL);
    }

    @Override
    public String getApiKey() {
        return context.getString(StringRes.API_KEY);
    }

    @Override
    public String getSslUrl() {
        return context.getString(StringRes.SSL_URL);
    }

    @Override
    public String getAnalyticsKey() {
        return context.getString(StringRes.ANALYTICS_KEY);
    }

    @Override
    public String getMapKey() {
        return context.getString(StringRes.MAP_KEY);
    }
}
