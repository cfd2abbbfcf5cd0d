/*
 * Wraps an SDK news feed item for a list whose visibility helper picks the active row, and
 * forwards each getter to the current item. setActive and deactivate pass the row's view and
 * position to the listener, if one is set. Equality and hashing use only the id, so a wrapper
 * matches another wrapper or a bare news item with the same id, even after setItem swaps the item.
 */
package com.ralvadex.dm.lib.feed.model;

import android.view.View;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.NewsFeedItem;
import com.ralvadex.dm.lib.modules.news.VisibleAreaCalculator;

import org.threeten.bp.Instant;

import java.util.Objects;

public class NewsFeedItemWrapper implements com.volokh.danylo.visibility_utils.items.ListItem {

    private transient ItemListener listener;

    private NewsFeedItem item;

    public NewsFeedItemWrapper(NewsFeedItem item) {
        this.item = item;
    }

    @Override
    public void setActive(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    @Override
    public void deactivate(View view, int position) {
        if (listener != null) {
            listener.onItemLongClick(view, position);
        }
    }

    /**
     * The percentage comes from the row's view alone; the wrapped item plays no part.
     */
    @Override
    public int getVisibilityPercents(View view) {
        return VisibleAreaCalculator.getVisiblePercent(view);
    }

    public String getContent() {
        return item.getContent();
    }

    public Instant getDate() {
        return item.getDate();
    }

    public String getId() {
        return item.getId();
    }

    public Integer getLikesCount() {
        return item.getLikesCount();
    }

    public NewsFeedItem getItem() {
        return item;
    }

    public String getTitle() {
        return item.getTitle();
    }

    public String getVideoUrl() {
        return item.getVideoUrl();
    }

    public Boolean isLikedByCurrentUser() {
        return item.getIsLikedByCurrentUser();
    }

    public Boolean isTitleVisibleInFeed() {
        return item.getIsTitleVisibleInFeed();
    }

    /**
     * Replacing the item changes every forwarded value, but it changes equality only if the new
     * item has a different id.
     */
    public void setItem(NewsFeedItem item) {
        this.item = item;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    // a wrapper also equals a bare news item with the same id
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        // For example, a wrapper for id "42" equals another wrapper for "42" and a NewsFeedItem
        // with id "42". Two null ids also count as equal.
        Class<?> objClass = o.getClass();
        if (NewsFeedItemWrapper.class == objClass) {
            final NewsFeedItemWrapper that = (NewsFeedItemWrapper) o;
            return Objects.equals(this.getId(), that.getId());
        }
        if (o instanceof NewsFeedItem) {
            final FeedItem that = (NewsFeedItem) o;
            return Objects.equals(this.getId(), that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone so that it agrees with equals; a null id hashes to 0.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return item.toString();
    }

    @SuppressWarnings("unused")
    public interface ItemListener {

        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
