/*
 * Response body listing privacy policies under "result"; the getter hands back the parsed list
 * itself, which is null when the key is absent and empty when the JSON array is empty.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrivacyPolicyResponse implements Serializable {
    @SerializedName("result")
    private List<PrivacyPolicy> result;

    public List<PrivacyPolicy> getResult() {
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivacyPolicyResponse {");
        sb.append("result='").append(getResult()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
