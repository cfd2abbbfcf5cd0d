package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

import java.util.List;

/**
 * Stand-in for list-visibility-utils' SingleListViewItemActiveCalculator: of the visible rows, the
 * one with the largest visible share is active; when that changes, the old one is deactivated and
 * the new one activated through the callback.
 */
public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {

    /** Told when the active row changes. */
    public interface Callback<T extends ListItem> {
        void activateNewCurrentItem(T item, View view, int position);

        void deactivateCurrentItem(T item, View view, int position);
    }

    private final Callback<ListItem> callback;
    private final List<? extends ListItem> items;
    private int activePosition = -1;
    private View activeView;

    public SingleListViewItemActiveCalculator(Callback<ListItem> callback, List<? extends ListItem> items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition) {
        calculateActiveItem(itemsPositionGetter, firstVisiblePosition, lastVisiblePosition);
    }

    @Override
    public void onScroll(ItemsPositionGetter itemsPositionGetter, int firstVisibleItem, int visibleItemCount, int scrollState) {
        calculateActiveItem(itemsPositionGetter, firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
    }

    private void calculateActiveItem(ItemsPositionGetter getter, int first, int last) {
        if (first < 0 || items.isEmpty()) {
            return;
        }
        int bestPosition = -1;
        int bestPercents = -1;
        View bestView = null;
        for (int position = first; position <= last && position < items.size(); position++) {
            View view = getter.getChildAt(position - first);
            if (view == null) {
                continue;
            }
            int percents = items.get(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition < 0 || bestPosition == activePosition) {
            return;
        }
        if (activePosition >= 0 && activePosition < items.size()) {
            callback.deactivateCurrentItem(items.get(activePosition), activeView, activePosition);
        }
        activePosition = bestPosition;
        activeView = bestView;
        callback.activateNewCurrentItem(items.get(bestPosition), bestView, bestPosition);
    }
}
