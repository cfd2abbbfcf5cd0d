package com.ralvadex.dm.lib.commons.widget.rcctoggle;

/**
 * What a remote-control toggle shows in one state: the button's background and icon, the same
 * pair while its action overlay is open, and the overlay's two icons and texts. Ids of 0 and empty
 * texts stand for parts a state does not use (the loading states).
 */
public class RccStateResources {
    public final int backgroundResId;
    public final int iconResId;
    public final int actionBackgroundResId;
    public final int actionIconResId;
    public final int trailingIconResId;
    public final int leftIconResId;
    public final CharSequence title;
    public final CharSequence subtitle;

    public RccStateResources(int backgroundResId, int iconResId, int actionBackgroundResId,
                             int actionIconResId, int trailingIconResId, int leftIconResId,
                             CharSequence title, CharSequence subtitle) {
        this.backgroundResId = backgroundResId;
        this.iconResId = iconResId;
        this.actionBackgroundResId = actionBackgroundResId;
        this.actionIconResId = actionIconResId;
        this.trailingIconResId = trailingIconResId;
        this.leftIconResId = leftIconResId;
        this.title = title;
        this.subtitle = subtitle;
    }
}
