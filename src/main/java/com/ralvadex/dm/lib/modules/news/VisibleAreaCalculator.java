/*
 * Measures what share of a view's height is on screen, using its local visible rectangle and
 * integer percentages.
 */
package com.ralvadex.dm.lib.modules.news;

import android.graphics.Rect;
import android.view.View;

public class VisibleAreaCalculator
{
    // Percentage of the view's height that is currently visible.
    public static int getVisiblePercent(View view)
    {
        Rect visibleRect = getVisibleRect(view);
        int height = view.getHeight();

        // A clipped top is checked before the bottom. E.g. height 200 with top 50 gives
        // 100*150/200 = 75, and top 0 with bottom 80 gives 100*80/200 = 40; otherwise the result
        // stays 100. Multiplying before dividing keeps integer division from truncating to 0.
        int visibleValue = 100;
        if (isTopClipped(visibleRect))
        {
            visibleValue = 100 * (height - visibleRect.top) / height;
        }
        else if (isBottomVisible(visibleRect, height))
        {
            visibleValue = 100 * visibleRect.bottom / height;
        }

        return visibleValue;
    }

    private static Rect getVisibleRect(View view)
    {
        Rect visibleRect = new Rect();
        view.getLocalVisibleRect(visibleRect);
        return visibleRect;
    }

    private static boolean isBottomVisible(Rect visibleRect, int height)
    {
        return visibleRect.bottom > 0 && visibleRect.bottom < height;
    }

    private static boolean isTopClipped(Rect visibleRect)
    {
        return visibleRect.top > 0;
    }
}
