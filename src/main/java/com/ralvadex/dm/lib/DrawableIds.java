package com.ralvadex.dm.lib;

/** More drawables. */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int bg_report_error = R.drawable.bg_report_error;
    public static final int bg_report_none = R.drawable.bg_report_none;
    public static final int bg_report_ok = R.drawable.bg_report_ok;
    public static final int bg_report_processing = R.drawable.bg_report_processing;
    public static final int bg_report_unknown = R.drawable.bg_report_unknown;
    public static final int bg_report_warning = R.drawable.bg_report_warning;
    public static final int dealerLogoPlaceholder = R.drawable.dealerLogoPlaceholder;
    public static final int favorite = R.drawable.favorite;
    public static final int favoriteSelected = R.drawable.favoriteSelected;
    public static final int ic_category_error = R.drawable.ic_category_error;
    public static final int ic_category_ok = R.drawable.ic_category_ok;
    public static final int ic_category_unknown = R.drawable.ic_category_unknown;
    public static final int ic_category_warning = R.drawable.ic_category_warning;
    public static final int ic_front_door_closed = R.drawable.ic_front_door_closed;
    public static final int ic_front_door_open = R.drawable.ic_front_door_open;
    public static final int ic_hood_closed = R.drawable.ic_hood_closed;
    public static final int ic_hood_open = R.drawable.ic_hood_open;
    public static final int ic_rear_doors_closed = R.drawable.ic_rear_doors_closed;
    public static final int ic_rear_doors_open = R.drawable.ic_rear_doors_open;
    public static final int ic_rear_left_door_open = R.drawable.ic_rear_left_door_open;
    public static final int ic_rear_right_door_open = R.drawable.ic_rear_right_door_open;
    public static final int ic_report_error = R.drawable.ic_report_error;
    public static final int ic_report_none = R.drawable.ic_report_none;
    public static final int ic_report_ok = R.drawable.ic_report_ok;
    public static final int ic_report_processing = R.drawable.ic_report_processing;
    public static final int ic_report_unknown = R.drawable.ic_report_unknown;
    public static final int ic_report_warning = R.drawable.ic_report_warning;
    public static final int ic_request_auto_part = R.drawable.ic_request_auto_part;
    public static final int ic_request_credit = R.drawable.ic_request_credit;
    public static final int ic_request_insurance = R.drawable.ic_request_insurance;
    public static final int ic_request_lifestyle = R.drawable.ic_request_lifestyle;
    public static final int ic_request_service = R.drawable.ic_request_service;
    public static final int ic_request_service_maintenance = R.drawable.ic_request_service_maintenance;
    public static final int ic_request_test_drive = R.drawable.ic_request_test_drive;
    public static final int ic_trunk_closed = R.drawable.ic_trunk_closed;
    public static final int ic_trunk_left_open = R.drawable.ic_trunk_left_open;
    public static final int ic_trunk_open = R.drawable.ic_trunk_open;
    public static final int ic_trunk_right_open = R.drawable.ic_trunk_right_open;
    public static final int imagePlaceholder = R.drawable.imagePlaceholder;
    public static final int image_placeholder = R.drawable.image_placeholder;
    public static final int inboxGenericMessage = R.drawable.inboxGenericMessage;
    public static final int inboxPlaceholder = R.drawable.inboxPlaceholder;
    public static final int stockAutoparts = R.drawable.stockAutoparts;
    public static final int stockLifestyle = R.drawable.stockLifestyle;
    public static final int stockNew = R.drawable.stockNew;
    public static final int stockUsed = R.drawable.stockUsed;
    public static final int symbol_code_background = R.drawable.symbol_code_background;
    public static final int symbol_code_cursor = R.drawable.symbol_code_cursor;
    public static final int symbol_code_error_background = R.drawable.symbol_code_error_background;
}
