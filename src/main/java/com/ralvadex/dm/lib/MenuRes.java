package com.ralvadex.dm.lib;

/** More menus. */
public final class MenuRes {

    private MenuRes() {
    }

    public static final int menu_add_bonus_card = R.menu.menu_add_bonus_card;
    public static final int news_detail = R.menu.news_detail;
    public static final int service_history_menu = R.menu.service_history_menu;
}
