/*
 * Wraps the JSON "result" array as a list of Eula objects, with a getter and a text form.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EulasResponse implements Serializable {

    @SerializedName("result")
    private List<Eula> result;

    /**
     * Returns the stored list itself, not a copy; it is null when the key is absent.
     */
    public List<Eula> getResult() {
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EulasResponse {");
        builder.append("result='").append(getResult()).append("'");
        builder.append("}");
        return builder.toString();
    }
}
