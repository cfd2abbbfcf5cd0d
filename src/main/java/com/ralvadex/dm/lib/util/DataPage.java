package com.ralvadex.dm.lib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded page of a search: its items and how many the server has in all.
 */
public class DataPage<T> {

    private List<T> items = new ArrayList<>();
    private int total;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
