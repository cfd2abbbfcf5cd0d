package com.ralvadex.dm.lib.commons.widget.rcctoggle;

/**
 * What an RccButtonView shows in one state: its background and icon, the smaller background and
 * icon it uses while an action is offered, and for the action overlay (RccButtonActionView) the
 * state image on the left, the icon of the opposite action on the right, a title and a subtitle.
 * Resource ids of 0 and empty texts stand for nothing shown.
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
