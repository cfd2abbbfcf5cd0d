/*
 * Builds the ScreenStruct navigation keys for the shop web screens. The web error key carries the
 * title string resource id in its extras under "TITLE_RES_ID", while the lifestyle key carries no
 * extras.
 */
package com.ralvadex.dm.lib.shop.web;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class ShopNavigation {

    public static ScreenStruct createWebError(int titleResId) {
        Bundle extras = new Bundle();
        extras.putInt("TITLE_RES_ID", titleResId);
        return new ScreenStruct("KEY_SHOP_WEB_ERROR", extras);
    }

    public static ScreenStruct createLifestyle() {
        return new ScreenStruct("SHOP_LIFESTYLE");
    }

    /**
     * The names the shop statistics list uses for the two screens above.
     */
    public static ScreenStruct createWebShopErrorScreen(int titleResId) {
        // Delegates, so both names yield the same key and extras.
        return createWebError(titleResId);
    }

    public static ScreenStruct createLifestyleShopScreen() {
        return createLifestyle();
    }
}
