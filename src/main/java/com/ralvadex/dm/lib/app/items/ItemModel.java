package com.ralvadex.dm.lib.app.items;

/**
 * A row of an icon (or image) and a text, as the icon-text and image-text row layouts bind it.
 * Both resources are drawable ids.
 */
public interface ItemModel {

    int getIcon();

    String getTitle();

    int getImageRes();

    String getLabel();
}
