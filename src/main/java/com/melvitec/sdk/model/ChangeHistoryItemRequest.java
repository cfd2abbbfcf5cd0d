/*
 * Carries the new category for a repair-history record. The category is set through the
 * one-argument constructor and written by Gson under the category key.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Данные для изменения записи на истории ремонта
 */
public class ChangeHistoryItemRequest implements Serializable {
    /**
     * Gives Gson a no-argument constructor to call, because declaring the category constructor
     * removes Java's implicit default one.
     */
    public ChangeHistoryItemRequest() {
    }

    @SerializedName("category")
    private HistoryItemCategory category;

    /**
     * Категория записи
     */
    public HistoryItemCategory getCategory() {
        return category;
    }



    @Override
    public String toString() {
        return "ChangeHistoryItemRequest {" +
                "category='" + getCategory() + '\'' +
                '}';
    }

    public ChangeHistoryItemRequest(HistoryItemCategory category) {
        this.category = category;
    }
}
