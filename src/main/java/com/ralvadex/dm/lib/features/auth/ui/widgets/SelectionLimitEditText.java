/*
 * Edit text that keeps the selection out of the first fixSize characters: whenever either end
 * lands before that count, it is pushed forward to it and the selection is set again.
 */
package com.ralvadex.dm.lib.features.auth.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Keeps the selection from moving into a fixed leading part of the text
 */

public class SelectionLimitEditText extends AppCompatEditText
{
    public SelectionLimitEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private int fixSize = 0;

    @Override
    protected void onSelectionChanged(int selStart, int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);
        boolean needSetSelection = false;
        if (selStart < fixSize)
        {
            selStart = fixSize;
            needSetSelection = true;
        }
        if (selEnd < fixSize)
        {
            selEnd = fixSize;
            needSetSelection = true;
        }
        // With fixSize 3, a tap at offset 1 becomes 3,3. Nothing moves when fixSize is 0 or the
        // new end is past the text length.
        if (needSetSelection && fixSize > 0)
        {
            if (selEnd <= length())
            {
                setSelection(selStart, selEnd);
            }
        }
    }

    public void setFixSize(int size)
    {
        fixSize = size;
    }
}
