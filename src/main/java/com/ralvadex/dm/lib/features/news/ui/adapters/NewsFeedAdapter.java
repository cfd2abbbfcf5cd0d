/*
 * Reuses the list adapter's binding but inflates the feed row layout and replaces the image step.
 * The image is stretched to the display width, given a height taken from its aspect ratio and
 * loaded at that exact size. After the parent has bound a row, the title visibility is adjusted
 * again, but only for rows that have an image.
 */
package com.ralvadex.dm.lib.features.news.ui.adapters;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;

/**
 * Feed variant of the list: the image spans the whole screen width, and when an image
 * is shown the title stays visible only for items flagged by {@code isAction}.
 */
public class NewsFeedAdapter extends NewsListAdapter {
    public NewsFeedAdapter(final Context context,
                           final OnItemClickListener<FeedItemModel> onItemClickListener,
                           final DateTextFormatter formatter) {
        super(context, onItemClickListener, formatter);
    }

    @Override
    public NewsViewHolder createViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_news_feed, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    protected void bindImage(final FeedItemModel item, final NewsViewHolder holder) {
        // A missing image or empty URL hides the view and drops the old drawable, so a recycled
        // holder does not keep showing the previous row's picture.
        if(item.image == null || TextUtils.isEmpty(item.image.getUrl())) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setImageDrawable(null);
            return;
        }
        holder.imageView.setVisibility(View.VISIBLE);
        final int width = getContext().getResources().getDisplayMetrics().widthPixels;
        final ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = width;
        // For a 1080-pixel-wide display and an aspect ratio of 1.5 this gives a 720-pixel height;
        // the same size is then requested from the loader.
        params.height = (int) (width / item.image.getAspectRatio());
        ImageLoader.displayExact(holder.imageView, item.image.getUrl(), new Point(params.width, params.height));
    }

    @Override
    public void bind(final FeedItemModel item, final NewsViewHolder holder) {
        // The parent always makes the title visible, so rows without an image keep it; only image
        // rows are reconsidered below.
        super.bind(item, holder);
        final boolean hasImage = item.image != null && ! TextUtils.isEmpty(item.image.getUrl());
        final boolean isNews = item.isAction != null && item.isAction;
        if(hasImage) {
            holder.titleView.setVisibility(isNews ? View.VISIBLE : View.GONE);
        }
    }
}
