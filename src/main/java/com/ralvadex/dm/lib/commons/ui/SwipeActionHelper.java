/*
 * ItemTouchHelper that allows only swipes towards the start edge and never drags, and lets a
 * listener decide per adapter position whether a row may be swiped and learn when it was. While a
 * row moves, it paints a coloured strip behind the uncovered part, no wider than the
 * swipe_action_width dimension. Once the strip is wide enough, it also draws an icon on it.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DimenIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

public class SwipeActionHelper extends ItemTouchHelper {

    public SwipeActionHelper(Context context, SwipeListener listener) {
        // no drag directions; 16 is the swipe direction towards the start edge
        super(new ItemTouchHelper.SimpleCallback(0, 16) {

            // Resources are loaded on the first draw and kept for later frames.
            private boolean initialized = false;
            // Layout direction is read once when the helper is built.
            private boolean isRtl = DisplayUtils.isRtl(context);
            Drawable background;
            Drawable icon;
            int maxOffset;
            int iconSize;
            Rect iconBounds;

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (!initialized) {
                    background = new ColorDrawable(context.getResources().getColor(ColorIds.swipe_action_background));
                    icon = context.getDrawable(DrawableRes.ic_swipe_action);
                    maxOffset = (int)context.getResources().getDimension(DimenIds.swipe_action_width);
                    iconSize = (int)context.getResources().getDimension(DimenIds.swipe_icon_size);
                    initialized = true;
                }

                // Only motion towards the start edge is decorated: negative dX in left-to-right
                // layouts, positive in right-to-left.
                if ((!isRtl && dX < 0) || (isRtl && dX > 0)) {
                    View itemView = viewHolder.itemView;

                    // The clamped dX is also passed to super below, so the row itself never moves
                    // further than maxOffset; with maxOffset 200, a dX of -350 becomes -200.
                    dX = isRtl ? Math.min(dX, maxOffset) : Math.max(dX, -maxOffset);

                    // The strip runs from the row's resting edge to its translated edge, exactly
                    // the uncovered area.
                    if (isRtl) {
                        background.setBounds(itemView.getLeft(), itemView.getTop(),
                            itemView.getLeft() + (int) dX, itemView.getBottom());
                    } else {
                        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(),
                            itemView.getRight(), itemView.getBottom());
                    }
                    background.draw(c);

                    // The icon box sits one icon size in from the end edge and is centred
                    // vertically; in left-to-right layouts with right 400 and iconSize 24 it spans
                    // 352 to 376.
                    if (isRtl) {
                        iconBounds = new Rect(itemView.getLeft() + iconSize,
                            itemView.getTop() + itemView.getHeight() / 2 - iconSize / 2,
                            itemView.getLeft() + 2 * iconSize,
                            itemView.getTop() + itemView.getHeight() / 2 + iconSize / 2);
                    } else {
                        iconBounds = new Rect(itemView.getRight() - 2 * iconSize,
                            itemView.getTop() + itemView.getHeight() / 2 - iconSize / 2,
                            itemView.getRight() - iconSize,
                            itemView.getTop() + itemView.getHeight() / 2 + iconSize / 2);
                    }

                    // Drawing waits until the strip is wider than two icon sizes, the point at
                    // which the whole icon box is uncovered.
                    if (Math.abs(dX) > 2 * iconSize) {
                        icon.setBounds(iconBounds);
                        icon.draw(c);
                    }
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // A negative adapter position means the row is no longer bound to an item, so no
                // swipe is reported.
                if (listener != null && viewHolder.getAdapterPosition() >= 0) {
                    listener.onSwiped(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int adapterPosition = viewHolder.getAdapterPosition();
                // Returning 0 blocks swiping this row; with no listener no row can be swiped.
                if (listener != null && viewHolder.getAdapterPosition() >= 0 && listener.canSwipe(adapterPosition)) {
                    return super.getSwipeDirs(recyclerView, viewHolder);
                } else {
                    return 0;
                }
            }
        });
    }

    public interface SwipeListener {
        void onSwiped(int position);
        boolean canSwipe(int position);
    }
}
