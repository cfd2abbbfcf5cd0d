/*
 * Shows a type title followed by an optional icon and count text, and limits the title's width so
 * the count keeps room on the same row. setType hides the whole row when the type is null.
 * setCount picks the count text, and on the next draw it sizes the title from the measured widths.
 */
package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.PluralsRes;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.ViewIds;
import com.ralvadex.dm.lib.u.t.i0.reactive.DisplayUtils;

public class ItemTypeView extends LinearLayout {

	private TextView titleView;
	private ImageView iconView;
	private TextView countView;

	public ItemTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), LayoutIds.itemType, this);
		titleView = findViewById(ViewIds.typeTitle);
		iconView = findViewById(ViewIds.countIcon);
		countView = findViewById(ViewIds.countText);
	}

	public void setType(String value) {
		if (value == null) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			titleView.setText(value);
		}
	}

	/**
	 * A null count shows the unknown text, a positive one the plural form, and zero or a negative
	 * value the empty text. Each call adds its own one-shot pre-draw listener.
	 */
	public void setCount(boolean visible, Integer value) {
		String countString = "";
		if (visible) {
			iconView.setVisibility(VISIBLE);
			countView.setVisibility(VISIBLE);
			if (value == null) {
				countString = getResources().getString(StringRes.countUnknown);
			} else if (value > 0) {
				countString = getResources().getQuantityString(PluralsRes.itemCount, value, value);
			} else {
				countString = getResources().getString(StringRes.countEmpty);
			}
			countView.setText(countString);
		} else {
			iconView.setVisibility(GONE);
			countView.setVisibility(GONE);
		}
		invalidate();
		String finalCountString = countString;
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Removing the listener first makes it run once, and returning true lets the frame
				// draw.
				getViewTreeObserver().removeOnPreDrawListener(this);

				LayoutParams imageParams = (LayoutParams) iconView.getLayoutParams();
				LayoutParams countParams = (LayoutParams) countView.getLayoutParams();

				Rect rect = new Rect();
				TextPaint countPaint = countView.getPaint();
				// The count's width is taken from the text as the count view's paint would draw
				// it.
				countPaint.getTextBounds(finalCountString, 0, finalCountString.length(), rect);

				// For example, a width of 400 minus an icon of 24 with margins of 8 and 8 leaves
				// 360. A count 60 wide with margins of 4 and 4, plus 8dp (16px at density 2), then
				// leaves 276 for the title.
				int maxWidth = getWidth();
				if (iconView.getVisibility() == VISIBLE) {
					maxWidth -= iconView.getWidth() + imageParams.getMarginStart() + imageParams.getMarginEnd();
				}
				if (countView.getVisibility() == VISIBLE) {
					maxWidth -= rect.width() + countParams.getMarginStart() + countParams.getMarginEnd()
									+ DisplayUtils.dpToPxInt(8);
				}
				titleView.setMaxWidth(maxWidth);
				return true;
			}
		});
	}
}
