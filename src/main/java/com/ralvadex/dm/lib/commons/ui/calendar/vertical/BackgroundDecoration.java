/*
 * Paints a solid band behind each visible non-header item of a vertical calendar list, before the
 * items themselves are drawn. It walks the LinearLayoutManager's visible positions and skips view
 * type 0, which the day picker's adapter uses for month headers. It then widens each item's
 * rectangle to the parent's left and right edges.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BackgroundDecoration extends RecyclerView.ItemDecoration {
  private final Paint paint = new Paint();
  private final Rect bounds = new Rect();

  BackgroundDecoration(int color) {
    paint.setAntiAlias(true);
    paint.setColor(color);
  }

  private boolean isHeaderView(RecyclerView.LayoutManager layoutManager, View view) {
    // View type 0 is the month header type that DayPickerAdapter assigns.
    return layoutManager.getItemViewType(view) == 0;
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
    if (layoutManager == null) {
      return;
    }
    int start = layoutManager.findFirstVisibleItemPosition();
    int end = layoutManager.findLastVisibleItemPosition();
    // -1 means nothing is laid out yet, so there is nothing to paint.
    if (start == -1 || end == -1) {
      return;
    }
    for (int i = start; i <= end; ++i) {
      View item = layoutManager.findViewByPosition(i);
      if (item == null || isHeaderView(layoutManager, item)) {
        continue;
      }

      item.getDrawingRect(bounds);
      // Converts the item's local drawing rectangle into the RecyclerView's coordinates, so the
      // band's vertical extent matches where the item sits on screen.
      parent.offsetDescendantRectToMyCoords(item, bounds);
      bounds.left = parent.getLeft();
      bounds.right = parent.getRight();

      c.drawRect(bounds, paint);
    }
  }
}
