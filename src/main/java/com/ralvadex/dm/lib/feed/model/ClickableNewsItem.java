package com.ralvadex.dm.lib.feed.model;

import android.view.View;

import com.ralvadex.dm.lib.modules.news.VisibleAreaCalculator;

/**
 * News item whose list row can report clicks and its visible area.
 */
public class ClickableNewsItem extends NewsItem implements com.volokh.danylo.visibility_utils.items.ListItem {

    /**
     * Transient so the listener is not serialized with the item, and Gson skips it.
     */
    private transient ItemListener listener;

    /**
     * The row that shows this item; it is told when the item becomes the active one in the list
     * and when it stops being it. Null stops the reports.
     */
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActive(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    @Override
    public void deactivate(View view, int position) {
        if (listener != null) {
            listener.onItemLongClick(view, position);
        }
    }

    @Override
    public int getVisibilityPercents(View view) {
        return VisibleAreaCalculator.getVisiblePercent(view);
    }

    @SuppressWarnings("unused")
    public interface ItemListener {

        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
