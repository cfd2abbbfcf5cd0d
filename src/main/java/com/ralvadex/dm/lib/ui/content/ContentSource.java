/*
 * Supplies the ScreenStruct that ContentPresenter.loadItems navigates to.
 */
package com.ralvadex.dm.lib.ui.content;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface ContentSource {

    Single<ScreenStruct> fetchItems();
}
