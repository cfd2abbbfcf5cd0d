/*
 * Builds ScreenStruct values, each a screen key with optional Bundle arguments, for the news
 * screens. The four article builders write the same five arguments under KEY_ARTICLE and differ
 * only in how they decide the special-deal flag. The other builders each set at most one argument.
 */
package com.ralvadex.dm.lib.feed.navigation;

import android.os.Bundle;

import com.melvitec.sdk.model.CommonSearchItem;
import com.melvitec.sdk.model.CommonSearchItemType;
import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.SpecialDealFeedItem;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.news.ui.NewsFilterState;

import java.util.ArrayList;

public class NewsIntentFactory {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_NEWS_FILTER = "KEY_NEWS_FILTER";
    public final String KEY_NEWS_SEARCH = "KEY_NEWS_SEARCH";
    public final String KEY_ARTICLE = "KEY_ARTICLE";
    public final String KEY_VIDEO_NEWS = "KEY_VIDEO_NEWS";
    public final String KEY_VIDEO_PLAY = "KEY_VIDEO_PLAY";


    /**
     * Gives the same result as filterScreen: the filter key with no arguments.
     */
    public ScreenStruct newsFilter() {
        return new ScreenStruct(KEY_NEWS_FILTER);
    }

    /**
     * The special-deal flag follows the item's search type and is true only for SPECIAL_OFFERS.
     * The item must be non-null because its id and type are read, while the dealer and
     * notification ids may be null and are stored as given.
     */
    public ScreenStruct articleFromSearchItem(CommonSearchItem feedItem, String dealerId, String notificationId) {
        Bundle args = new Bundle();
        args.putSerializable("FEED_ITEM", feedItem);
        args.putString("FEED_ITEM_ID", feedItem.getId());
        args.putBoolean("IS_SPECIAL_DEAL_FEED_ITEM", (feedItem.getType() == CommonSearchItemType.SPECIAL_OFFERS));
        args.putString("DEALER_ID", dealerId);
        args.putString("NOTIFICATION_ID", notificationId);
        return new ScreenStruct("KEY_ARTICLE", args);
    }

    /**
     * Here the flag follows the item's runtime class and is true only for a SpecialDealFeedItem or
     * a subclass of it.
     */
    public ScreenStruct articleFromFeedItem(FeedItem feedItem, String dealerId, String notificationId) {
        Bundle args = new Bundle();
        args.putSerializable("FEED_ITEM", feedItem);
        args.putString("FEED_ITEM_ID", feedItem.getId());
        args.putBoolean("IS_SPECIAL_DEAL_FEED_ITEM", (feedItem instanceof SpecialDealFeedItem));
        args.putString("DEALER_ID", dealerId);
        args.putString("NOTIFICATION_ID", notificationId);
        return new ScreenStruct("KEY_ARTICLE", args);
    }

    /**
     * Sets the flag to true regardless of the item's class.
     */
    public ScreenStruct specialDealArticle(FeedItem feedItem, String dealerId, String notificationId) {
        Bundle args = new Bundle();
        args.putSerializable("FEED_ITEM", feedItem);
        args.putString("FEED_ITEM_ID", feedItem.getId());
        args.putBoolean("IS_SPECIAL_DEAL_FEED_ITEM", true);
        args.putString("DEALER_ID", dealerId);
        args.putString("NOTIFICATION_ID", notificationId);
        return new ScreenStruct("KEY_ARTICLE", args);
    }

    /**
     * Sets the flag to false regardless of the item's class.
     */
    public ScreenStruct articleFromPlainFeedItem(FeedItem feedItem, String dealerId, String notificationId) {
        Bundle args = new Bundle();
        args.putSerializable("FEED_ITEM", feedItem);
        args.putString("FEED_ITEM_ID", feedItem.getId());
        args.putBoolean("IS_SPECIAL_DEAL_FEED_ITEM", false);
        args.putString("DEALER_ID", dealerId);
        args.putString("NOTIFICATION_ID", notificationId);
        return new ScreenStruct("KEY_ARTICLE", args);
    }

    /**
     * The ids list is stored under DEALERS_IDS, and an empty list is stored as it is.
     */
    public ScreenStruct dealerSelection(ArrayList<String> ids) {
        Bundle args = new Bundle();
        args.putStringArrayList("DEALERS_IDS", ids);
        return new ScreenStruct("KEY_SELECT_DEALER", args);
    }

    /**
     * The filter state travels under the "payload" key, paired with the video play key.
     */
    public ScreenStruct videoPlay(NewsFilterState filterState) {
        Bundle args = new Bundle();
        args.putSerializable("payload", filterState);
        return new ScreenStruct("KEY_VIDEO_PLAY", args);
    }

    public ScreenStruct filterScreen() {
        return new ScreenStruct("KEY_NEWS_FILTER");

    }

    /**
     * A null search text is stored as null; nothing is trimmed or checked here.
     */
    public ScreenStruct searchResults(String searchText) {
        Bundle args = new Bundle();
        args.putString("SEARCH_TEXT", searchText);
        return new ScreenStruct("KEY_NEWS_SEARCH_RESULTS", args);
    }

}
