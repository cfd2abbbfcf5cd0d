/*
 * Builds ScreenStruct requests for inbox screens, each one a screen key plus an optional argument
 * Bundle. The message screens carry the whole PushInboxMessageFull under "inbox_message", which
 * InboxInfoViewModel reads back. The two offer screens share the "OFFER" key and differ by BY_ID:
 * one ships a complete FeedItem, and the other ships only ids and a type. InboxRouter registers
 * "KEY_INBOX_INFO_FRAGMENT" and "OFFER" from the keys used here.
 */
package com.ralvadex.dm.lib.inbox.navigation;

import android.os.Bundle;

import com.melvitec.sdk.model.FeedItem;
import com.melvitec.sdk.model.FeedItemType;
import com.melvitec.sdk.model.PushInboxMessageFull;
import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class InboxNavigator {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_INBOX_INFO = "KEY_INBOX_INFO";

    public final String messageIdKey = "KEY_INBOX_MESSAGE_ID_FROM_PUSH";
    public final String pushedKey = "KEY_INBOX_PUSHED";

    public ScreenStruct inboxIntent() {
        return new ScreenStruct("KEY_INBOX");
    }

    /**
     * Both message intents pack the same arguments and differ only in the screen key; the fragment
     * variant uses the key that InboxRouter registers for MessageDetailFragment.
     */
    public ScreenStruct inboxInfoIntent(PushInboxMessageFull message) {
        Bundle args = new Bundle();
        args.putSerializable("inbox_message", message);
        return new ScreenStruct("KEY_INBOX_INFO", args);
    }

    public ScreenStruct inboxInfoFragmentIntent(PushInboxMessageFull message) {
        Bundle args = new Bundle();
        args.putSerializable("inbox_message", message);
        return new ScreenStruct("KEY_INBOX_INFO_FRAGMENT", args);
    }

    /**
     * BY_ID false together with FEED_ITEM gives the offer screen the full item directly; pushed is
     * forwarded as PUSHED.
     */
    public ScreenStruct specialOfferIntent(FeedItem item, boolean pushed) {
        Bundle args = new Bundle();
        args.putBoolean("BY_ID", false);
        args.putSerializable("FEED_ITEM", item);
        args.putBoolean("IS_SPECIAL_DEAL_FEED_ITEM", true);
        args.putBoolean("PUSHED", pushed);
        return new ScreenStruct("OFFER", args);
    }

    /**
     * BY_ID true sends no FeedItem, only FEED_ITEM_ID, FEED_ITEM_TYPE and DEALER_ID, so the
     * receiving screen has to find the item from these values.
     */
    public ScreenStruct offerByIdIntent(String itemId, FeedItemType itemType, String dealerId, boolean pushMessage) {
        Bundle args = new Bundle();
        args.putBoolean("BY_ID", true);
        args.putSerializable("DEALER_ID", dealerId);
        args.putSerializable("FEED_ITEM_ID", itemId);
        args.putSerializable("FEED_ITEM_TYPE", itemType);
        args.putBoolean("IS_SPECIAL_DEAL_FEED_ITEM", true);
        args.putBoolean("PUSHED", pushMessage);
        return new ScreenStruct("OFFER", args);
    }
}
