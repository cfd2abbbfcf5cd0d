package com.ralvadex.dm.lib.w.i.credit;

import com.ralvadex.dm.lib.requests.model.RequestFilter;

/**
 * Request filter extended with a free-text search string.
 */
public class SearchFilter extends RequestFilter {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Does nothing, so callers must use setText to store the text.
     */
    public void onTextChanged(String text) {

    }
}
