package com.ralvadex.dm.lib.appconfig.model;

/**
 * The endpoints and keys the build carries as string resources. ContextXmlConfig reads them as
 * stored, ProtectedXmlConfig through its cipher; ConfigModule binds one of the two.
 */
public interface XmlConfig {
    String getBaseUrl();

    String getAuthUrl();

    String getTermsUrl();

    String getPrivacyUrl();

    String getSupportUrl();

    String getWebUrl();

    String getProxyUrl();

    String getApiKey();

    String getSslUrl();

    String getAnalyticsKey();

    String getMapKey();

    /**
     * The backend's base address; NetworkModule appends "/api/".
     */
    default String getServerUrl() {
        return getBaseUrl();
    }

    /**
     * The key App activates the metrics SDK with.
     */
    default String getMetricaApiKey() {
        return getAnalyticsKey();
    }

    /**
     * The map key that BaseActivity and BaseFragment hand to Mapbox.getInstance.
     */
    default String getMapboxToken() {
        return getMapKey();
    }

    /**
     * The same map key, as the access token of the geocoding and map-view builders in AppModule.
     */
    default String getAccessToken() {
        return getMapKey();
    }
}
