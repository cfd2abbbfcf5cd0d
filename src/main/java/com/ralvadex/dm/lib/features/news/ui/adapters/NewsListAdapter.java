/*
 * Binds FeedItemModel rows into NewsViewHolder views for a recycler list. bind is the single entry
 * point per row and sets, in order, the type label, the title with an optional search highlight,
 * the image through the overridable bindImage, the date and the comments counter. It sets every
 * view's visibility on each call because holders are reused. The chained setters only change flags
 * that bind reads, so they affect rows bound afterwards and none of them refreshes the list.
 */
package com.ralvadex.dm.lib.features.news.ui.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.dm.lib.ColorIds;
import com.ralvadex.dm.lib.DrawableRes;
import com.ralvadex.dm.lib.LayoutIds;
import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.core.picasso.ImageLoader;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTimeUtilsKt;
import com.ralvadex.dm.lib.app.view.OnItemClickListener;
import com.ralvadex.dm.lib.app.view.adapter.BaseRecyclerAdapter;

import java.util.Objects;

public class NewsListAdapter extends BaseRecyclerAdapter<FeedItemModel, NewsViewHolder> {
    /**
     * Turns the model's Instant, after conversion to the user's local date, into the date text.
     */
    private final DateTextFormatter formatter;
    protected String highlight;
    protected boolean showDate;
    protected boolean showComments;
    /**
     * Separate from the listener handed to the base class: the constructor does not assign it, so
     * comment clicks are reported only after setOnItemClickListener has been called.
     */
    protected OnItemClickListener<FeedItemModel> onItemClickListener;


    public NewsListAdapter(final Context context,
                           final OnItemClickListener<FeedItemModel> onItemClickListener,
                           final DateTextFormatter formatter) {
        super(FeedItemModel.class, context, onItemClickListener);
        this.formatter = formatter;
    }

    /**
     * Reports the holder's adapter position at click time, not the position it had when bound; the
     * view argument is not read.
     */
    private void notifyItemClick(final FeedItemModel type, final NewsViewHolder holder, final View v) {
        if (Objects.nonNull(onItemClickListener)) {
            onItemClickListener.onItemClick(type, holder.getAdapterPosition());
        }
    }

    @Override
    public NewsViewHolder createViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_news_list, parent, false);
        return new NewsViewHolder(view);
    }

    /**
     * Colours only the first case-insensitive match of source inside dest. For dest "Big Sale
     * Today" and source "sale" the match starts at 4, so the span covers 4 to 8. An empty source
     * or no match returns an unstyled copy.
     */
    protected SpannableStringBuilder highlightText(final CharSequence dest,
                                                   final String source,
                                                   final int color) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder(dest);
        if (TextUtils.isEmpty(source) || !dest.toString().toLowerCase().contains(source.toLowerCase())) {
            return ssb;
        }
        final int start = dest.toString().toLowerCase().indexOf(source.toLowerCase());
        if (start < 0) {
            return ssb;
        }
        final int end = start + source.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        ssb.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    protected void bindImage(final FeedItemModel item, final NewsViewHolder holder) {
        if(item.image == null || TextUtils.isEmpty(item.image.getUrl())) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setImageDrawable(null);
            return;
        }
        holder.imageView.setVisibility(View.VISIBLE);
        ImageLoader.displayWithOptions(holder.imageView, item.image, null, true);
    }

    /**
     * Specials get a type label with the price; the comments counter and its click
     * handling are only shown for news.
     */
    @Override
    public void bind(final FeedItemModel item, final NewsViewHolder holder) {
        // The title line limit is 2 for specials and 3 otherwise, and it is set on every bind so a
        // reused holder does not keep the previous row's limit.
        if (item.type == FeedItemModel.ItemType.SPECIAL) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setType(getContext().getString(StringRes.special_deal));
            holder.typeView.setCount(true, item.price);
            holder.titleView.setMaxLines(2);
        } else {
            holder.typeView.setVisibility(View.GONE);
            holder.titleView.setMaxLines(3);
        }
        holder.titleView.setVisibility(View.VISIBLE);

        SpannableStringBuilder spannableTitle = null;
        // With a highlight set, the title is rebuilt as a spannable in the search highlight
        // colour; otherwise the plain title is set, which also clears any span left from an
        // earlier bind.
        if (!TextUtils.isEmpty(highlight)) {
            spannableTitle = highlightText(item.title, highlight,
                    getContext().getResources().getColor(ColorIds.search_highlight));
            holder.titleView.setText(spannableTitle);
        } else {
            holder.titleView.setText(item.title);
        }

        bindImage(item, holder);
        // The date row needs both the showDate flag and a non-null date, so specials and unknown
        // items show it too when they have one.
        if (showDate && item.date != null) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(formatter.formatDate(DateTimeUtilsKt.toUserLocalDate(item.date)));
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        if (item.type == FeedItemModel.ItemType.NEWS && showComments) {
            holder.commentsView.setVisibility(View.VISIBLE);
            holder.commentsView.setText(String.valueOf(item.comments));
            final int drawableId;
            // A null bookmark flag counts as not bookmarked.
            if(Boolean.TRUE.equals(item.bookmarked)) {
                drawableId = DrawableRes.ic_bookmark_filled;
            } else {
                drawableId = DrawableRes.ic_bookmark;
            }
            holder.commentsView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    0, drawableId, 0);
            // The lambda captures this item, so each bind replaces the previous row's listener.
            holder.commentsView.setOnClickListener(v -> notifyItemClick(item, holder, v));
        } else {
            // Clearing the listener keeps a recycled holder from reporting clicks for a row that
            // no longer shows comments.
            holder.commentsView.setOnClickListener(null);
            holder.commentsView.setVisibility(View.GONE);
        }
    }

    public NewsListAdapter setShowDate(final boolean showDate) {
        this.showDate = showDate;
        return this;
    }

    public NewsListAdapter setShowComments(final boolean showComments) {
        this.showComments = showComments;
        return this;
    }

    public NewsListAdapter setShowSeparator(final boolean showSeparator) {
        return this;
    }

    public NewsListAdapter setOnItemClickListener(final OnItemClickListener<FeedItemModel> clickListener) {
        onItemClickListener = clickListener;
        return this;
    }

    /**
     * Plain assignment with no refresh; an empty or null value turns highlighting off from the
     * next bind on.
     */
    public void setHighlight(final String highlight) {
        this.highlight = highlight;
    }
}
