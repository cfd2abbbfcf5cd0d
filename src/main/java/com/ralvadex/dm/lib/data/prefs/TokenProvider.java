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

}
