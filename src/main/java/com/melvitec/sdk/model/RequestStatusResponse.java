/*
 * Wraps a list of RequestStatus items under the key result.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestStatusResponse implements Serializable {
    @SerializedName("result")
    private List<RequestStatus> result;

    /**
     * Gets result collection
     * <p>
     *
     * @return Result collection
     **/
    public List<RequestStatus> getResult() {
        // Null when the key is absent; otherwise the list Gson built, returned as is.
        return this.result;
    }

    @Override
    public String toString() {
        // Prints the whole list inside quotes.
        return "RequestStatusResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
