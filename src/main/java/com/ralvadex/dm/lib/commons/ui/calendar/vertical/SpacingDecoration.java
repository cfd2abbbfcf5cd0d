/*
 * Adds spacing around each day cell of the vertical picker's grid and leaves month headers, view
 * type 0, without it.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SpacingDecoration extends RecyclerView.ItemDecoration {

  private final int spacing;

  SpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
    if (layoutManager == null || parent.getChildViewHolder(view).getItemViewType() == 0) {
      return;
    }

    final VerticalDayPickerView.DayPickerAdapter adapter =
        (VerticalDayPickerView.DayPickerAdapter) parent.getAdapter();
    if (adapter == null) {
      return;
    }

    // Each side gets half of spacing, so two neighbouring cells end up a full spacing apart; a
    // spacing of 10 gives 5 per side. Integer division drops the remainder of an odd spacing.
    outRect.setEmpty();

    outRect.bottom = spacing / 2;
    outRect.top = spacing / 2;
    outRect.right = spacing / 2;
    outRect.left = spacing / 2;
  }
}
