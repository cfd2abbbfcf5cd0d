package com.mapbox.android.accounts.v1;

import java.util.UUID;

/**
 * Stand-in for mapbox-android-accounts (not served by any registry), which the Mapbox Maps SDK
 * calls at run time: a random end-user id, and a maps SKU token built from it and the time.
 */
public class MapboxAccounts {
    private static final String SKU_ID_MAPS_MAUS = "100";

    public static String obtainEndUserId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String obtainMapsSkuUserToken(String userId) {
        return SKU_ID_MAPS_MAUS + Long.toString(System.currentTimeMillis(), 36) + userId;
    }
}
