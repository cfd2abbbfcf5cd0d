/*
 * Binds request list rows and reports the tapped row's RequestInfo to the consumer given to the
 * constructor. onCreateViewHolder inflates an ItemViewHolder, and onBindViewHolder fills its icon,
 * date, title label and status text, taking colours and drawables from the RequestItemViewModel.
 */
package com.ralvadex.dm.lib.ui.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;

import com.melvitec.sdk.model.RequestInfo;
import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;
import com.ralvadex.dm.lib.functional.ValueConsumer;
import com.ralvadex.dm.lib.requests.model.RequestItemViewModel;

public class ItemAdapter extends BaseRecyclerAdapter<RequestItemViewModel, ItemViewHolder> {
	private final ValueConsumer<RequestInfo> requestCallback;


	public ItemAdapter(Context context,
					   ValueConsumer<RequestInfo> requestCallback) {
		super(RequestItemViewModel.class, context);
		this.requestCallback = requestCallback;
	}


	private void onItemClick(RequestItemViewModel item, View v) {
		requestCallback.accept(item.getRequestInfo());
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent) {
		return new ItemViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(RequestItemViewModel item, ItemViewHolder listView) {
		// Resets any translation left on the row view so it is drawn at its normal position when
		// bound.
		listView.itemView.setTranslationX(0);
		listView.itemView.setTranslationY(0);
		listView.itemView.setOnClickListener(v -> onItemClick(item, v));

		Drawable icon = getContext().getDrawable(item.getTypeIconRes());
		Drawable tintedIcon = DrawableCompat.wrap(icon).mutate();
		// The tint colour depends on whether the request is closed: closed requests use
		// requestClosed and open ones use requestOpen.
		DrawableCompat.setTint(tintedIcon, item.isClosed()
				? getContext().getResources().getColor(ColorIds.requestClosed)
				: getContext().getResources().getColor(ColorIds.requestOpen));

		listView.imageView.setImageDrawable(icon);
		// The date text goes into titleText, and the title resource goes into actionLabel below.
		listView.titleText.setText(item.getFormattedDate());
		listView.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), item.getSecondaryColorRes()));
		listView.actionLabel.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), item.getTextColorRes()));
		listView.actionLabel.setBackground(getContext().getDrawable(item.getIndicatorRes()));
		listView.actionLabel.setText(item.getTitleRes());

		listView.priceText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), item.getStatusColorRes()));
		// The status text and its colour both come from the item model.
		listView.priceText.setText(item.getStatusText());
	}
}
