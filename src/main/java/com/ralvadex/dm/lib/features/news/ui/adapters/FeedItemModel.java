/*
 * Flattens the different search and feed item types into one read-only row model that the news
 * adapters bind. The two static factories test the runtime type of the incoming item, copy the
 * fields that type offers and leave the rest null. They tag the result with an ItemType that the
 * adapters use to pick the row style. The source object is kept in item, and equality and hashing
 * depend on it alone.
 */
package com.ralvadex.dm.lib.features.news.ui.adapters;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.NewsFeedItem;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.melvitec.sdk.model.SpecialDealSearchItem;
import com.ralvadex.dm.lib.feed.model.DealFeedItem;
import com.ralvadex.dm.lib.feed.model.NewsItem;

import java.util.Objects;

public class FeedItemModel {
    /**
     * The source object as passed to the factory; equals and hashCode look at nothing else.
     */
    public final Object item;
    public final ItemType type;
    public final Boolean isAction;
    public final Integer price;
    public final String title;
    public final ImageInfo image;
    public final org.threeten.bp.Instant date;
    public final Integer comments;
    public final Boolean bookmarked;

    public FeedItemModel(Object item, ItemType type, Boolean isAction, Integer price,
                         String title, ImageInfo image, org.threeten.bp.Instant date, org.threeten.bp.Instant dealDate,
                         Integer comments, Boolean bookmarked) {
        this.item = item;
        this.type = type;
        this.isAction = isAction;
        this.price = price;
        this.title = title;
        this.image = image;
        this.date = date;
        this.comments = comments;
        this.bookmarked = bookmarked;
    }

    /**
     * Checks NewsItem first, then SpecialDealSearchItem, then DealFeedItem. A null item matches
     * none of them and yields an UNKNOWN model with an empty title and a null item rather than
     * failing.
     */
    public static FeedItemModel fromSearchItem(final CommonSearchItem item) {
        if(item instanceof NewsItem) {
            final NewsItem i = (NewsItem) item;
            return new FeedItemModel(item, ItemType.NEWS, i.getIsAction(), null,
                    i.getTitle(), i.getImage(), i.getDate(), null, i.getComments(),
                    i.getBookmarked());
        } else if(item instanceof SpecialDealSearchItem) {
            final SpecialDealSearchItem i = (SpecialDealSearchItem) item;
            return new FeedItemModel(item, ItemType.SPECIAL, i.getIsAction(), i.getPrice(),
                    i.getTitle(), i.getImage(), i.getDate(), null, null, null);
        } else if(item instanceof DealFeedItem) {
            final DealFeedItem i = (DealFeedItem) item;
            return new FeedItemModel(item, ItemType.SPECIAL, i.getIsAction(), i.getPrice(),
                    i.getTitle(), i.getImage(), i.getDate(), null, null, null);
        }
        return new FeedItemModel(item, ItemType.UNKNOWN, null, null,
                "", null, null, null, null, null);
    }

    /**
     * Unlike fromSearchItem, the fallback reads title, thumbnail and date from the base FeedItem,
     * so a null item throws a NullPointerException there instead of producing an UNKNOWN model.
     */
    public static FeedItemModel fromFeedItem(final FeedItem item) {
        if(item instanceof NewsFeedItem) {
            final NewsFeedItem i = (NewsFeedItem) item;
            return new FeedItemModel(item, ItemType.NEWS, i.getIsAction(), null,
                    i.getTitle(), i.getThumbnail(), i.getDate(), null, i.getComments(),
                    i.getBookmarked());
        } else if(item instanceof SpecialDealFeedItem) {
            final SpecialDealFeedItem i = (SpecialDealFeedItem) item;
            return new FeedItemModel(item, ItemType.SPECIAL, i.getIsAction(), i.getPrice(),
                    i.getTitle(), i.getThumbnail(), i.getDate(), null, null, null);
        }
        return new FeedItemModel(item, ItemType.UNKNOWN, null, null,
                item.getTitle(), item.getThumbnail(), item.getDate(),
                null, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a FeedItemModel; two models
        // wrapping equal items are equal even when their price, title or bookmark state differ.
        if (o == null || FeedItemModel.class != o.getClass()) return false;
        FeedItemModel that = (FeedItemModel) o;
        return Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        return Objects.hash(item);
    }

    /**
     * NEWS rows get the comments counter and SPECIAL rows the price label; UNKNOWN comes only from
     * the factories' fallbacks.
     */
    public enum ItemType {
        UNKNOWN,
        NEWS,
        SPECIAL
    }
}
