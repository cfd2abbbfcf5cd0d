package com.ralvadex.dm.lib.data.prefs;

/**
 * Supplies the value returned by getToken.
 */
public interface TokenProvider {

    String getToken();

    /**
     * The national sales company id, which is the token this provider supplies.
     */
    default String getNationalSalesCompanyId() {
        return getToken();
    }

    /**
     * The same id (the national sales company the app serves) under the names its users ask for.
     */
    default String getCompanyId() {
        return getToken();
    }

    default String getAppId() {
        return getToken();
    }
}
