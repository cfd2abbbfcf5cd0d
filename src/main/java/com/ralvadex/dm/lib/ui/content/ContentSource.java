package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import g.a.v;

public interface ContentSource {

    /**
     * Emits the screen the content view navigates to once loaded.
     */
    v<ScreenStruct> fetchItems();
}
