package com.ralvadex.dm.lib;

/** Dimensions (two of them plain floats). */
public final class DimenIds {

    private DimenIds() {
    }

    public static final int A = R.dimen.A;
    public static final int D = R.dimen.D;
    public static final int E = R.dimen.E;
    public static final int G = R.dimen.G;
    public static final int a = R.dimen.a;
    public static final int attachment_card_radius = R.dimen.attachment_card_radius;
    public static final int avatarTextSize = R.dimen.avatarTextSize;
    public static final int avatar_text_size = R.dimen.avatar_text_size;
    public static final int b = R.dimen.b;
    public static final int bottomSheetHeight = R.dimen.bottomSheetHeight;
    public static final int brandIconMargin = R.dimen.brandIconMargin;
    public static final int brandIconSize = R.dimen.brandIconSize;
    public static final int brandLogoMargin = R.dimen.brandLogoMargin;
    public static final int brandLogoSize = R.dimen.brandLogoSize;
    public static final int brandLogoSpace = R.dimen.brandLogoSpace;
    public static final int brand_logo_margin = R.dimen.brand_logo_margin;
    public static final int brand_logo_size = R.dimen.brand_logo_size;
    public static final int brdp_rounded_corner_fast_small = R.dimen.brdp_rounded_corner_fast_small;
    public static final int calendarDayPadding = R.dimen.calendarDayPadding;
    public static final int calendarDividerHeight = R.dimen.calendarDividerHeight;
    public static final int calendarHeaderHeight = R.dimen.calendarHeaderHeight;
    public static final int calendarSelectionStrokeWidth = R.dimen.calendarSelectionStrokeWidth;
    public static final int calendarTextSize = R.dimen.calendarTextSize;
    public static final int carousel_item_width = R.dimen.carousel_item_width;
    public static final int cellWidth = R.dimen.cellWidth;
    public static final int chatMessageFarMargin = R.dimen.chatMessageFarMargin;
    public static final int chatMessageNearMargin = R.dimen.chatMessageNearMargin;
    public static final int circleSize = R.dimen.circleSize;
    public static final int dashboard_indicator_margin = R.dimen.dashboard_indicator_margin;
    public static final int defaultAspectRatio = R.dimen.defaultAspectRatio;
    public static final int defaultTextSize = R.dimen.defaultTextSize;
    public static final int detail_divider_inset = R.dimen.detail_divider_inset;
    public static final int dialogPadding = R.dimen.dialogPadding;
    public static final int dividerInset = R.dimen.dividerInset;
    public static final int footerHeight = R.dimen.footerHeight;
    public static final int headerHeight = R.dimen.headerHeight;
    public static final int height = R.dimen.height;
    public static final int image_corner_radius = R.dimen.image_corner_radius;
    public static final int nav_icon_size = R.dimen.nav_icon_size;
    public static final int panel_anchor_ratio = R.dimen.panel_anchor_ratio;
    public static final int panel_offset = R.dimen.panel_offset;
    public static final int progressRingWidth = R.dimen.progressRingWidth;
    public static final int rccActionViewOffset = R.dimen.rccActionViewOffset;
    public static final int rccActionViewOffsetInset = R.dimen.rccActionViewOffsetInset;
    public static final int rccButtonIconSize = R.dimen.rccButtonIconSize;
    public static final int rcc_button_padding = R.dimen.rcc_button_padding;
    public static final int rcc_button_width = R.dimen.rcc_button_width;
    public static final int rsa_panel_offset = R.dimen.rsa_panel_offset;
    public static final int sideMargin = R.dimen.sideMargin;
    public static final int swipe_action_width = R.dimen.swipe_action_width;
    public static final int swipe_icon_size = R.dimen.swipe_icon_size;
    public static final int symbol_code_margin = R.dimen.symbol_code_margin;
    public static final int textDisplaySubtitle2 = R.dimen.textDisplaySubtitle2;
    public static final int textSize = R.dimen.textSize;
    public static final int toolbar_elevation = R.dimen.toolbar_elevation;
    public static final int toolbar_navigation_icon_size = R.dimen.toolbar_navigation_icon_size;
    public static final int vehicle_image_size = R.dimen.vehicle_image_size;
    public static final int weekdayHeaderSpace = R.dimen.weekdayHeaderSpace;
    public static final int weekdayPadding = R.dimen.weekdayPadding;
    public static final int weekdayTextSize = R.dimen.weekdayTextSize;
    public static final int x = R.dimen.x;
    public static final int z = R.dimen.z;
}
