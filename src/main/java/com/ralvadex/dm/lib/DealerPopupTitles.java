package com.ralvadex.dm.lib;

/** Menus. */
public final class DealerPopupTitles {

    private DealerPopupTitles() {
    }

    public static final int B = R.menu.b;
    public static final int D = R.menu.d;
    public static final int DEALER = R.menu.dealer;
    public static final int add_user_options = R.menu.add_user_options;
    public static final int attachment_actions = R.menu.attachment_actions;
    public static final int attachment_error_actions = R.menu.attachment_error_actions;
    public static final int c = R.menu.c;
    public static final int callDealerMenu = R.menu.call_dealer_menu;
    public static final int call_dealer = R.menu.call_dealer;
    public static final int callbackDealerMenu = R.menu.callback_dealer_menu;
    public static final int callback_dealer = R.menu.callback_dealer;
    public static final int contactDealerToolbar = R.menu.contact_dealer_toolbar;
    public static final int contact_dealer_default = R.menu.contact_dealer_default;
    public static final int contact_dealer_enabled = R.menu.contact_dealer_enabled;
    public static final int dealerActions = R.menu.dealer_actions;
    public static final int dealerCall = R.menu.u_dealer_call;
    public static final int dealerCallback = R.menu.u_dealer_callback;
    public static final int dealerFilter = R.menu.dealer_filter;
    public static final int dealerList = R.menu.u_dealer_list;
    public static final int dealer_call = R.menu.dealer_call;
    public static final int dealer_callback = R.menu.dealer_callback;
    public static final int dealer_detail = R.menu.dealer_detail;
    public static final int dealer_details = R.menu.dealer_details;
    public static final int dealer_list = R.menu.dealer_list;
    public static final int dealersSearch = R.menu.dealers_search;
    public static final int edit = R.menu.edit;
    public static final int efficiency_share = R.menu.efficiency_share;
    public static final int employee_profile = R.menu.employee_profile;
    public static final int employee_rating = R.menu.employee_rating;
    public static final int employee_search = R.menu.employee_search;
    public static final int guest_source_menu = R.menu.guest_source_menu;
    public static final int h = R.menu.h;
    public static final int historyCardActions = R.menu.history_card_actions;
    public static final int historyCardToolbar = R.menu.history_card_toolbar;
    public static final int history_filter = R.menu.history_filter;
    public static final int i = R.menu.i;
    public static final int j = R.menu.j;
    public static final int k = R.menu.k;
    public static final int manage_users = R.menu.manage_users;
    public static final int menu_calculated_multiple = R.menu.menu_calculated_multiple;
    public static final int menu_calculated_single = R.menu.menu_calculated_single;
    public static final int menu_day_picker = R.menu.menu_day_picker;
    public static final int menu_done = R.menu.menu_done;
    public static final int menu_news = R.menu.menu_news;
    public static final int menu_news_filter = R.menu.menu_news_filter;
    public static final int menu_requests = R.menu.menu_requests;
    public static final int menu_search = R.menu.menu_search;
    public static final int menu_shop_filter = R.menu.menu_shop_filter;
    public static final int menu_toolbar = R.menu.menu_toolbar;
    public static final int parts_details_toolbar = R.menu.parts_details_toolbar;
    public static final int productDetail = R.menu.product_detail;
    public static final int repair_info_actions = R.menu.repair_info_actions;
    public static final int repair_info_toolbar = R.menu.repair_info_toolbar;
    public static final int request_actions = R.menu.request_actions;
    public static final int request_details_toolbar = R.menu.request_details_toolbar;
    public static final int request_result_actions = R.menu.request_result_actions;
    public static final int request_result_toolbar = R.menu.request_result_toolbar;
    public static final int request_toolbar_more = R.menu.request_toolbar_more;
    public static final int requests_toolbar = R.menu.requests_toolbar;
    public static final int searchMenu = R.menu.search_menu;
    public static final int select_country_menu = R.menu.select_country_menu;
    public static final int shop_filter = R.menu.shop_filter;
    public static final int titleCall = R.menu.title_call;
    public static final int titleCallback = R.menu.title_callback;
    public static final int vehicle_list = R.menu.vehicle_list;
    public static final int vehicles_menu = R.menu.vehicles_menu;
}
