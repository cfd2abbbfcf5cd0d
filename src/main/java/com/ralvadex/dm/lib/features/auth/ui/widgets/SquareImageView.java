package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square Image View
 * Makes sure width is always equal to height, using the smaller measured side
 */

public class SquareImageView extends AppCompatImageView
{
    public SquareImageView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Equal sides take the else branch. E.g. 120 x 80 is measured as 80 x 80.
        if (height > width)
            setMeasuredDimension(width, width);
        else
            setMeasuredDimension(height, height);
    }
}
