package com.ralvadex.dm.lib.features.settings.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.dm.lib.DrawableRes;

/**
 * A separator on the setting list.
 */
public class SettingDividerDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Draws a line under every visible child, spanning the list width inside its padding.
	 */
	private Drawable divider;

	/**
	 * A separator on the setting list.
	 *
	 * @param context Current context, it will be used to access resources.
	 */
	public SettingDividerDecoration(Context context) {
		divider = context.getDrawable(DrawableRes.settingDivider);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		// The right edge excludes the right padding so the line lines up with the content.
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// The line starts just below the child's bottom margin and is as tall as the
			// drawable's intrinsic height.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
