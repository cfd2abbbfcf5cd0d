package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One page of a loyalty card's operations.
 */
public class BonusCardOperationItemsResponse implements Serializable {

    @SerializedName("result")
    private List<BonusCardOperationItem> result;

    @SerializedName("totalCount")
    private Integer totalCount;

    public List<BonusCardOperationItem> getResult() {
        return result;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "BonusCardOperationItemsResponse {"
                + "result='" + result + "'"
                + ", totalCount='" + totalCount + "'"
                + "}";
    }
}
