/*
 * Wraps a list of RoadAssistanceItem entries under the key result.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoadAssistanceResponse implements Serializable {
    @SerializedName("result")
    private List<RoadAssistanceItem> result;

    /**
     * Gets road assistance collection
     * <p>
     *
     * @return Road assistance collection
     **/
    public List<RoadAssistanceItem> getResult() {
        // Null when the key is absent; otherwise the deserialized list itself, not a copy.
        return this.result;
    }

    @Override
    public String toString() {
        // Prints the list inside quotes.
        return "RoadAssistanceResponse {" +
                "result='" + getResult() + '\'' +
                '}';
    }
}
