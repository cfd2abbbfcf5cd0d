/*
 * List divider decoration for the given orientation that draws the list_divider drawable in place
 * of DividerItemDecoration's default divider.
 */
package com.ralvadex.dm.lib.commons.ui;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.ralvadex.dm.lib.DrawableRes;

public class DrawableDividerDecoration extends DividerItemDecoration {

    public DrawableDividerDecoration(Context context, int orientation) {
        super(context, orientation);
        setDrawable(context.getResources().getDrawable(DrawableRes.list_divider));
    }
}
