/*
 * Gson model of a news channel with its name and the dealers listed under "dealers"; it has no
 * equals, so two instances match only when they are the same object.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class NewsChannelShort implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("dealers")
    private List<IdNameItem> dealers;

    @Override
    public String toString() {
        return "NewsChannelShort {name='" + getName() + "', dealers='" + getDealers() + "'}";
    }

}
