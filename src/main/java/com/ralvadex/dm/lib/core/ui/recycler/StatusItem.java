package com.ralvadex.dm.lib.core.ui.recycler;

/**
 * The status row at the end of a list: loading, or failed with a way to reload. CompositeAdapter
 * shows at most one of them; ItemDelegate draws it.
 */
public final class StatusItem {
    public static final StatusItem LOADING = new StatusItem(false);
    public static final StatusItem ERROR = new StatusItem(true);

    private final boolean error;

    private StatusItem(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
