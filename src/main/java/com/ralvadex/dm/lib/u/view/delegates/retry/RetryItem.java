package com.ralvadex.dm.lib.u.view.delegates.retry;

/**
 * A list row that is a single button with the given text (ClickableItemDelegate draws it).
 */
public class RetryItem {

    private final String text;

    public RetryItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
