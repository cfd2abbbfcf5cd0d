package com.ralvadex.dm.lib.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.StyleableIds;
import com.ralvadex.dm.lib.ViewIds;

import io.reactivex.Observable;

import timber.log.Timber;

/**
 * View that can be used as a header / separator in lists.
 */
public class ListTitleView extends FrameLayout {

	private View dividerTop;
	private TextView titleView;
	private View dividerBottom;
	private Button showMoreButton;

	public ListTitleView(Context context) {
		super(context);
		initAttributes(null);
	}

	public static ListTitleView createWrapped(ViewGroup group) {
		// Full parent width and content height.
		return create(group, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public static ListTitleView create(ViewGroup group, int width, int height) {
		ListTitleView listTitleView = new ListTitleView(group.getContext());
		listTitleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		return listTitleView;
	}

	public ListTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		inflate(getContext(), LayoutIds.listTitle, this);
		dividerTop = findViewById(ViewIds.dividerTop);
		titleView = findViewById(ViewIds.title);
		dividerBottom = findViewById(ViewIds.dividerBottom);
		showMoreButton = findViewById(ViewIds.showMore);

		if (attrs != null) {
			// Attribute values apply only when the view is inflated from XML; the code-only
			// constructor keeps the layout defaults.
			TypedArray attributes = getContext().getTheme()
							.obtainStyledAttributes(attrs, StyleableIds.listTitleView, 0, 0);

			try {
				setDividerTopEnabled(attributes.getBoolean(StyleableIds.listTitleViewDividerTop, false));
				setTitle(attributes.getString(StyleableIds.listTitleViewTitle));
				// The title is shown in caps by default.
				setTitleCaps(attributes.getBoolean(StyleableIds.listTitleViewTitleCaps, true));
				setDividerBottomEnabled(attributes.getBoolean(StyleableIds.listTitleViewDividerBottom, false));
				setShowMoreEnabled(attributes.getBoolean(StyleableIds.listTitleViewShowMore, false));

				String text = attributes.getString(StyleableIds.listTitleViewShowMoreTitle);
				// A missing show more title falls back to the string resource.
				setShowMoreTitle(text == null ? getContext().getString(StringRes.showMore) : text);
			} catch (Exception e) {
				Timber.e(e);
			} finally {
				attributes.recycle();
			}
		}
	}

	public Observable<kotlin.Unit> showMoreVisibilityChanges() {
		// Each emitted event is mapped to the current visibility of the show more button.
		return com.jakewharton.rxbinding3.view.RxView.clicks(showMoreButton).filter(this::isShowMoreVisible);
	}

	private boolean isShowMoreVisible(Object o) {
		return showMoreButton.getVisibility() == View.VISIBLE;
	}

	/**
	 * Enable or disable bottom divider
	 *
	 * @param enabled is divider on
	 */
	public void setDividerBottomEnabled(boolean enabled) {
		this.dividerBottom.setVisibility(enabled ? VISIBLE : GONE);
	}

	/**
	 * Enable or disable top divider
	 *
	 * @param enabled is divider on
	 */
	public void setDividerTopEnabled(boolean enabled) {
		this.dividerTop.setVisibility(enabled ? VISIBLE : GONE);
	}

	/**
	 * Set click listener for "Show More" button
	 *
	 * @param listener listener, calls {@link Runnable#run()} on click. If null is passed, listener is removed
	 */
	public void setShowMoreClickListener(Runnable listener) {
		if (listener != null) {
			showMoreButton.setOnClickListener(v -> listener.run());
		} else {
			showMoreButton.setOnClickListener(null);
		}
	}

	/**
	 * Set click listener for "Show More" button
	 *
	 * @param listener listener, can be null
	 */
	public void setShowMoreClickListener(OnClickListener listener) {
		showMoreButton.setOnClickListener(listener);
	}

	/**
	 * Enable or disable "Show More" button
	 *
	 * @param enabled is button visible
	 */
	public void setShowMoreEnabled(boolean enabled) {
		showMoreButton.setVisibility(enabled ? VISIBLE : GONE);
	}

	/**
	 * Set title for "Show More" button.
	 *
	 * @param title button title
	 */
	public void setShowMoreTitle(String title) {
		showMoreButton.setText(title);
	}

	/**
	 * Set title for header
	 *
	 * @param title title
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Set whether the title is displayed in caps.
	 *
	 * @param caps should be displayed in caps
	 */
	public void setTitleCaps(boolean caps) {
		titleView.setAllCaps(caps);
	}

	/**
	 * Set title for header
	 *
	 * @param value resource id of title
	 */
	public void setTitle(int value) {
		titleView.setText(value);
	}
}
