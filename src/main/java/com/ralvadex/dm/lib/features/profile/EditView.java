/*
 * Callbacks the host of an edit fragment provides: set the presenter, toggle saving and set the
 * title.
 */
package com.ralvadex.dm.lib.features.profile;

import com.ralvadex.dm.lib.preferences.TimerControl;

public interface EditView {
    void setPresenter(TimerControl self);
    void setSaveEnabled(boolean b);
    void setTitle(String s);
}
