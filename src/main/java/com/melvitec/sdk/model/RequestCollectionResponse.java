/*
 * Wraps a list of RequestInfo items under the JSON key result.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestCollectionResponse implements Serializable {
    @SerializedName("result")
    private List<RequestInfo> result;

    /**
     * Gets result collection
     * <p>
     *
     * @return Result collection
     **/
    public List<RequestInfo> getResult() {
        // Null when the response has no result key; otherwise the list Gson built, returned
        // without copying.
        return this.result;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, inside quotes.
        return "RequestCollectionResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
