/*
 * Mutable pair of a tag list and a label, set and read through plain accessors; both start as
 * null.
 */
package com.ralvadex.dm.lib.requests.model;

import java.util.List;

public class RequestFilter {

    private List<String> tags;

    private String label;

    public List<String> getTags() {
        return tags;
    }

    public String getLabel() {
        return label;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
