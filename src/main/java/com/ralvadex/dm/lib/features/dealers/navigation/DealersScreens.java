/*
 * Holds the string keys of dealer screens and builds ScreenStruct values that pair a key with a
 * Bundle of arguments. All keys are instance fields, so callers reach them through an instance, as
 * the routers do via ServiceLocator.dealersHolder. Several argument keys exist under two names.
 * The later group of builder methods only delegates to the earlier ones under other names.
 */
package com.ralvadex.dm.lib.features.dealers.navigation;

import android.os.Bundle;

import com.melvitec.sdk.model.Dealer;
import com.melvitec.sdk.model.DealerFull;
import com.melvitec.sdk.model.DealerSearchInfo;
import com.ralvadex.dm.lib.navigation.ScreenStruct;
import com.ralvadex.dm.lib.features.dealers.contacts.ContactsOnMapArgs;
import com.ralvadex.dm.lib.search.model.SearchType;

public class DealersScreens {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_DEALERS_SEARCH = "KEY_DEALERS_SEARCH";


    /**
     * DealersNavigator opens a DealerSearchModule for this key.
     */
    public final String KEY_SELECT_DEALER = "KEY_SELECT_DEALER";

    public final String KEY_DEALERS_SEARCH_ITEMS = "KEY_DEALERS_SEARCH_ITEMS";
    public final String KEY_CONTACTS_ON_MAP = "KEY_CONTACTS_ON_MAP";
    public final String KEY_CONTACTS_ON_MAP_MAP = "KEY_CONTACTS_ON_MAP_MAP";

    public final String KEY_FAVORITES = "KEY_FAVORITES";
    /**
     * DealersRouter registers DealerListFragment for this key.
     */
    public final String KEY_FAVORITES_LIST = "KEY_FAVORITES_LIST";

    public final String KEY_SELECT_FAVORITES = "KEY_SELECT_FAVORITES";
    public final String KEY_DEALER_INFO = "KEY_DEALER_INFO";
    public final String KEY_CHAT = "KEY_CHAT";
    /**
     * DealersNavigator creates a QuestionListFragment for this key and passes it the Bundle
     * argument.
     */
    public final String KEY_CHAT_MAIN = "KEY_CHAT_MAIN";

    /**
     * DealersRouter maps this key to DealerDetailFragment3, while KEY_DEALER_INFO maps to
     * DealerDetailsActivity.
     */
    public final String KEY_DEALER_INFO_CONTENT = "KEY_DEALER_INFO_CONTENT";
    public final String KEY_FILTER_FLOW = "KEY_FILTER_FLOW";
    public final String KEY_FILTER = "KEY_FILTER";
    public final String KEY_SELECT_DEALER_SEARCH = "KEY_SELECT_DEALER_SEARCH";
    public final String KEY_SPECIALS_LIST = "KEY_SPECIALS_LIST";
    public final String KEY_SPECIALS_LIST_CONTENT = "KEY_SPECIALS_LIST_CONTENT";
    public final String KEY_DEALERS = "KEY_DEALERS";

    /**
     * Bundle key of the ContactsOnMapArgs stored by contactsOnMapScreenForDealer.
     */
    public final String argsKey = "ARGS";
    public final String dealerKey = "DEALER";
    public final String searchInfoKey = "SEARCH_INFO";
    public final String isForSelectKey = "IS_FOR_SELECT";

    /**
     * The argument keys under the names the dealer presenters read them by.
     */
    public final String KEY_DEALER = dealerKey;
    public final String KEY_SEARCH_INFO = searchInfoKey;
    /**
     * These are the same strings dealersSearchScreen writes as literals; changing only one side
     * breaks the pairing.
     */
    public final String KEY_SEARCH_TYPE = "SEARCH_TYPE";
    public final String KEY_SEARCH_TEXT = "SEARCH_TEXT";

    /**
     * Either argument may be null; a null one is left out of the bundle, so the chat screen must
     * cope with a missing DEALER or NOTIFICATION_ID.
     */
    public ScreenStruct chatScreen(Dealer dealer, String notificationId) {

        Bundle args = new Bundle();

        if (dealer != null) {
            args.putSerializable(dealerKey, dealer);
        }

        if (notificationId != null) {
            args.putString("NOTIFICATION_ID", notificationId);
        }

        return new ScreenStruct(KEY_CHAT, args);
    }

    public ScreenStruct contactsOnMapScreen() {
        // A null dealer is still wrapped, so the bundle always carries a ContactsOnMapArgs under
        // ARGS.
        return contactsOnMapScreenForDealer(null);
    }

    public ScreenStruct contactsOnMapScreenForDealer(Dealer dealer) {
        Bundle args = new Bundle();
        args.putSerializable(argsKey, new ContactsOnMapArgs(dealer));

        return new ScreenStruct(KEY_CONTACTS_ON_MAP, args);
    }

    public ScreenStruct dealersScreen() {
        // No Bundle is built here, unlike favoritesScreen, which passes an empty one.
        return new ScreenStruct(KEY_DEALERS);
    }

    public ScreenStruct favoritesScreen() {
        Bundle args = new Bundle();
        return new ScreenStruct(KEY_FAVORITES, args);
    }

    public ScreenStruct dealerInfoScreen(DealerFull dealer) {
        Bundle args = new Bundle();
        // The dealer is stored without a null check, unlike in chatScreen.
        args.putSerializable(dealerKey, dealer);
        return new ScreenStruct(KEY_DEALER_INFO, args);
    }

    public ScreenStruct dealersSearchScreen(SearchType searchType, String text) {
        Bundle args = new Bundle();
        // The literals used here equal KEY_SEARCH_TYPE and KEY_SEARCH_TEXT.
        args.putSerializable("SEARCH_TYPE", searchType);
        args.putString("SEARCH_TEXT", text);

        return new ScreenStruct(KEY_DEALERS_SEARCH_ITEMS, args);
    }

    public ScreenStruct selectFavoritesScreen(DealerSearchInfo info) {
        Bundle args = new Bundle();
        args.putSerializable(searchInfoKey, info);
        return new ScreenStruct(KEY_SELECT_FAVORITES, args);
    }

    public ScreenStruct selectDealerSearchScreen(DealerSearchInfo info) {
        return selectDealerSearchScreenNamed(info, null);
    }

    /**
     * title is an Integer so that null can mean no name; only a non-null title is stored under
     * SEARCH_SCREEN_NAME, unboxed by putInt.
     */
    public ScreenStruct selectDealerSearchScreenNamed(DealerSearchInfo info, Integer title) {
        Bundle args = new Bundle();
        args.putSerializable(searchInfoKey, info);
        if (title != null) {
            args.putInt("SEARCH_SCREEN_NAME", title);
        }

        return new ScreenStruct(KEY_SELECT_DEALER_SEARCH, args);
    }

    public ScreenStruct specialsListScreen(Dealer dealer) {
        Bundle args = new Bundle();
        args.putSerializable(dealerKey, dealer);
        return new ScreenStruct(KEY_SPECIALS_LIST, args);
    }


    // The names the presenters use for the screens above.

    public ScreenStruct searchResultsScreen(SearchType searchType, String text) {
        // Opens the same results screen, with the same arguments, as dealersSearchScreen.
        return dealersSearchScreen(searchType, text);
    }

    public ScreenStruct searchEmployees(SearchType searchType, String text) {
        return dealersSearchScreen(searchType, text);
    }

    public ScreenStruct dealerDetailsScreen(DealerFull dealer) {
        // Builds the same screen as dealerInfoScreen.
        return dealerInfoScreen(dealer);
    }

    public ScreenStruct createDealerScreen(DealerFull dealer) {
        return dealerInfoScreen(dealer);
    }

    public ScreenStruct dealerListScreen() {
        return dealersScreen();
    }

    /**
     * The dealer's info screen for a dealer picked from a list; the dealer goes under the dealer
     * key, as in dealerInfoScreen.
     */
    public ScreenStruct dealerScreen(Dealer dealer) {
        // Builds the same key and bundle as dealerInfoScreen but accepts the base Dealer type, so
        // a list item needs no full load first.
        Bundle args = new Bundle();
        args.putSerializable(dealerKey, dealer);
        return new ScreenStruct(KEY_DEALER_INFO, args);
    }

    /**
     * The dealers search opened on behalf of a dealer (a search left pending by the chat); the
     * dealer id and the search text go along, either may be null.
     */
    public ScreenStruct forceSearchScreen(String dealerId, String text) {
        Bundle args = new Bundle();
        // Nulls are stored as given, so readers must check DEALER_ID and SEARCH_TEXT. This opens
        // KEY_DEALERS_SEARCH, not the items key used by dealersSearchScreen.
        args.putString("DEALER_ID", dealerId);
        args.putString(KEY_SEARCH_TEXT, text);
        return new ScreenStruct(KEY_DEALERS_SEARCH, args);
    }
}
