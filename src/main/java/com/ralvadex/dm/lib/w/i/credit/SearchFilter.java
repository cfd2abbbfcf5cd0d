package com.ralvadex.dm.lib.w.i.credit;

import com.ralvadex.dm.lib.requests.model.RequestFilter;

import java.util.List;

/**
 * Request filter extended with a free-text search string.
 */
public class SearchFilter extends RequestFilter {

    private String text;

    private List<String> contacts;

    /** The dealer the request is for, when its caller names one: the filter's label (the dealer step is then skipped). */
    public String getDealerId() {
        return getLabel();
    }

    public void setDealerId(String dealerId) {
        setLabel(dealerId);
    }

    /** The dealer's contacts as the request carried them; the list is kept, not copied. */
    public List<String> getContacts() {
        return contacts;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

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
