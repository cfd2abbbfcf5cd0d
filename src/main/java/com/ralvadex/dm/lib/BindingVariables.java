package com.ralvadex.dm.lib;

/** Data-binding variable ids under the names the binding classes use; the upper-case ones are aliases. */
public final class BindingVariables {

    private BindingVariables() {
    }

    public static final int ALL = BR._all;
    public static final int DEALER = BR.dealer;
    public static final int DEFAULT_SCREEN = BR.defaultScreen;
    public static final int H = BR.presenter;
    public static final int VIEW_MODEL = BR.viewModel;
    public static final int _all = BR._all;
    public static final int accountSettings = BR.accountSettings;
    public static final int action = BR.action;
    public static final int adapter = BR.adapter;
    public static final int all = BR._all;
    public static final int brand = BR.brand;
    public static final int clickAction = BR.clickAction;
    public static final int count = BR.count;
    /** The department row's binding (ItemDepartmentBindingImpl) takes its department as the viewModel variable. */
    public static final int department = BR.viewModel;
    public static final int detail = BR.detail;
    public static final int enabled = BR.enabled;
    public static final int icon = BR.icon;
    public static final int iconRes = BR.iconRes;
    public static final int image = BR.image;
    public static final int item = BR.item;
    public static final int itemModel = BR.itemModel;
    public static final int maxValue = BR.maxValue;
    public static final int notificationSettings = BR.notificationSettings;
    public static final int onClick = BR.onClick;
    public static final int pinnedState = BR.pinnedState;
    public static final int placeholder = BR.placeholder;
    public static final int presenter = BR.presenter;
    public static final int progress = BR.progress;
    public static final int propertyChanged = BR.propertyChanged;
    public static final int retentionLabel = BR.retentionLabel;
    public static final int savedState = BR.savedState;
    public static final int selected = BR.selected;
    public static final int showBadge = BR.showBadge;
    public static final int state = BR.state;
    public static final int statusMessage = BR.statusMessage;
    public static final int subtitle = BR.subtitle;
    public static final int subtitleColor = BR.subtitleColor;
    public static final int text = BR.text;
    public static final int title = BR.title;
    public static final int viewModel = BR.viewModel;
    public static final int visible = BR.visible;
}
