/*
 * Update payload carrying a list of per-user ownership proof parameters under "users". The getter
 * returns the held list, which is null if unset, and Gson serializes it element by element.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProofOfOwnershipUpdateParams implements Serializable {

    @SerializedName("users")
    private List<ProofOfOwnershipUserUpdateParams> users;

    public List<ProofOfOwnershipUserUpdateParams> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProofOfOwnershipUpdateParams {");
        sb.append("users='").append(getUsers()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
