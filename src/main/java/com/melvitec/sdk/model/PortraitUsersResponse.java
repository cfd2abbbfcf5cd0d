/*
 * Response body holding the user strings under "users"; the getter returns the held list itself,
 * or null if the key is missing.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PortraitUsersResponse implements Serializable {

    @SerializedName("users")
    private List<String> users;

    public List<String> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PortraitUsersResponse {");
        // The list's own toString supplies the bracketed elements inside the quotes.
        sb.append("users='").append(getUsers()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
