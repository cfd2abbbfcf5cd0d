/*
 * Checkable list adapter for news providers; the listener goes to CheckableListAdapter, and each
 * row shows the provider name with the checkbox ticked when the provider is followed.
 */
package com.ralvadex.dm.lib.features.news.ui;

import android.content.Context;

import com.ralvadex.dm.lib.app.view.list.CheckableListAdapter;
import com.ralvadex.dm.lib.app.view.list.CheckableViewHolder;
import com.ralvadex.dm.lib.feed.model.NewsProviderItem;

public class NewsProviderAdapter extends CheckableListAdapter<NewsProviderItem> {

	public NewsProviderAdapter(final Context context, final CheckableListAdapter.Listener<NewsProviderItem> listener) {
		super(NewsProviderItem.class, context, listener);
	}

	@Override
	protected void bindCheckableItem(final NewsProviderItem item, final CheckableViewHolder holder) {
		holder.titleText.setText(item.getProviderName());
		holder.checkBox.setChecked(item.isFollowed());
	}
}
