package com.volokh.danylo.visibility_utils.items;

import android.view.View;

/** Stand-in for list-visibility-utils' ListItem (not served by any registry): a list row that can be the active one. */
public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
