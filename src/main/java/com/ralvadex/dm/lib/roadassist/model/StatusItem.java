/*
 * Row data for StatusAdapter. It holds icon, title and message resource ids, where zero tells the
 * adapter to leave that part alone. It also holds a mutable loading flag and the arguments for
 * formatting the message.
 */
package com.ralvadex.dm.lib.roadassist.model;

import com.ralvadex.dm.lib.app.model.BaseItem;

public class StatusItem extends BaseItem {
    private final int iconRes;
    private final int titleRes;
    private final int messageRes;
    private boolean loading;
    /**
     * Starts as an empty array rather than null, so formatting the message passes no arguments.
     */
    private Object[] formatArgs = new Object[]{};

    public StatusItem(int iconRes, int messageRes, int titleRes) {
        this.iconRes = iconRes;
        this.messageRes = messageRes;
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public Object[] getFormatArgs() {
        return formatArgs;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
