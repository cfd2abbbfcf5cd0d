/*
 * Carries the NewsChannelShort list from the "result" key of a channel listing reply. The field
 * has no setter, and the getter returns the list itself.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetChannelsResponse implements Serializable {
    @SerializedName("result")
    private List<NewsChannelShort> result;

    /**
     * Gets result
     * @return result
     */
    public List<NewsChannelShort> getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "GetChannelsResponse {" +
               "result='" + getResult() + "'" +
               '}';
    }
}
