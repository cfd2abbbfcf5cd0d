/*
 * Per-state values for StartStopButtonView: bgColor and iconDrawable are resource ids resolved in
 * setState, title labels the button, and actionTitle labels the drag overlay.
 */
package com.ralvadex.dm.lib.commons.widget.startstop;

public class StartStopStateResources {
    public final int bgColor;
    public final int iconDrawable;
    public final CharSequence title;
    public final CharSequence actionTitle;

    public StartStopStateResources(int bgColor, int iconDrawable, CharSequence title, CharSequence actionTitle) {
        this.bgColor = bgColor;
        this.iconDrawable = iconDrawable;
        this.title = title;
        this.actionTitle = actionTitle;
    }
}
