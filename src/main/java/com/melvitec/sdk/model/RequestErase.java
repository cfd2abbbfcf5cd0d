/*
 * Carries a list of Request objects under the key result; it can be built empty for
 * deserialization or around a list the caller supplies.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RequestErase implements Serializable {
    @SerializedName("result")
    private List<Request> result;

    /**
     * Leaves result null until Gson fills it.
     */
    public RequestErase() {
    }

    /**
     * Gets result
     * <p>
     *
     * @return Result
     **/
    public List<Request> getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return "RequestErase {" +
                "result='" + getResult() + '\'' +
                '}';
    }

    public RequestErase(List<Request> result) {
        // Keeps the caller's list itself, so later changes to that list show through getResult.
        this.result = result;
    }
}
