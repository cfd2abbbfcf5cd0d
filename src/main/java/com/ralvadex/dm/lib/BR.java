package com.ralvadex.dm.lib;

/** Data-binding variable ids, as the data-binding compiler numbers them: _all is 0, then the names in order. */
public class BR {

    public static final int _all = 0;
    public static final int accountSettings = 1;
    public static final int action = 2;
    public static final int adapter = 3;
    public static final int brand = 4;
    public static final int clickAction = 5;
    public static final int commonsModel = 6;
    public static final int count = 7;
    public static final int dealer = 8;
    public static final int defaultScreen = 9;
    public static final int department = 10;
    public static final int detail = 11;
    public static final int enabled = 12;
    public static final int icon = 13;
    public static final int iconRes = 14;
    public static final int image = 15;
    public static final int item = 16;
    public static final int itemModel = 17;
    public static final int loading = 18;
    public static final int maxValue = 19;
    public static final int model = 20;
    public static final int notificationSettings = 21;
    public static final int onClick = 22;
    public static final int pinnedState = 23;
    public static final int placeholder = 24;
    public static final int position = 25;
    public static final int presenter = 26;
    public static final int progress = 27;
    public static final int propertyChanged = 28;
    public static final int record = 29;
    public static final int retentionLabel = 30;
    public static final int savedState = 31;
    public static final int selected = 32;
    public static final int showBadge = 33;
    public static final int state = 34;
    public static final int statusMessage = 35;
    public static final int subtitle = 36;
    public static final int subtitleColor = 37;
    public static final int text = 38;
    public static final int title = 39;
    public static final int viewModel = 40;
    public static final int visible = 41;
}
