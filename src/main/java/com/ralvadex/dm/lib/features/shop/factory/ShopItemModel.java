package com.ralvadex.dm.lib.features.shop.factory;

/**
 * One row of the shop item list: a title with a subtitle under it.
 */
public class ShopItemModel {

    private final String title;
    private final String subtitle;

    public ShopItemModel(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
