package com.ralvadex.dm.lib.w.i.credit;

import com.ralvadex.dm.lib.requests.model.RequestFilter;

import java.util.List;

/**
 * Request filter extended with a free-text search string.
 */
public class SearchFilter extends RequestFilter {

    private String text;

    private String dealerId;

    private List<String> contacts;

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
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
