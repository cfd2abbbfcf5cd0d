/*
 * Gson wrapper holding the list of NewsProvider entries found under the "result" key; it has no
 * setters and no total count.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

@SuppressWarnings("unused")
@Getter
public class NewsProviderResponse implements Serializable {

    @SerializedName("result")
    private List<NewsProvider> result;

    @Override
    public String toString() {
        return "NewsProviderResponse {result='" + getResult() + "'}";
    }

}
