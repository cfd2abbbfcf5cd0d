package com.ralvadex.dm.lib.core.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A server answer that wraps a list under "items".
 */
public class ItemsResponse<T> {

    @SerializedName("items")
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
