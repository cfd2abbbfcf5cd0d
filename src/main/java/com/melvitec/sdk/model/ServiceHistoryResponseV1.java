/*
 * A page of service history from the server: the items, a totalCount and the updateDate of the
 * data.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.Instant;

/**
 * Service history response model
 */
public class ServiceHistoryResponseV1 implements Serializable {

    /**
     * Declared with the base item type, so callers see only the summary getters unless they cast.
     */
    @SerializedName("items")
    private List<ServiceHistoryItemBaseV1> items;

    /**
     * Taken as sent, and nothing here ties it to items.size(); it reads as 0 when absent.
     */
    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("updateDate")
    private Instant updateDate;

    public ServiceHistoryResponseV1() {
    }

    public List<ServiceHistoryItemBaseV1> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Instant getUpdateDate() {
        return updateDate;
    }


    @Override
    public String toString() {
        return "ServiceItem {" +
                "updateDate='" + getUpdateDate() + '\'' +
                ",totalCount='" + getTotalCount() + '\'' +
                ", items='" + getItems() + '\'' +
                '}';
    }

}
