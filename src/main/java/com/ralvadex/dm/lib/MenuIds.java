package com.ralvadex.dm.lib;

/** More menus. */
public final class MenuIds {

    private MenuIds() {
    }

    public static final int attachment_actions = R.menu.attachment_actions;
    public static final int insurance_details = R.menu.insurance_details;
}
