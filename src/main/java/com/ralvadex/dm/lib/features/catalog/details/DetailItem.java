package com.ralvadex.dm.lib.features.catalog.details;

/**
 * One line of a vehicle's specification: the title as a string resource and the value as text.
 */
public class DetailItem {

    private final int titleResId;
    private final String value;

    public DetailItem(int titleResId, String value) {
        this.titleResId = titleResId;
        this.value = value;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getValue() {
        return value;
    }

    /** The row's title as ShopItemAdapter shows it: the string resource. */
    public int getTitle() {
        return titleResId;
    }

    /** The row's value as ShopItemAdapter shows it, under the title. */
    public String getSubtitle() {
        return value;
    }
}
