/*
 * Draws a divider drawable under each attached child of a RecyclerView, across the list's padded
 * width.
 */
package com.ralvadex.dm.lib.features.news.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;

	public ListDividerDecoration(final Context context) {
		divider = context.getDrawable(DrawableRes.list_divider);
	}

	@Override
	public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		// Only attached children are visited, and the last one also gets a divider.
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);

			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// The divider starts just past the child's bottom margin and is as tall as the
			// drawable's intrinsic height; for example bottom 200, margin 8 and height 2 draw from
			// 208 to 210.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
