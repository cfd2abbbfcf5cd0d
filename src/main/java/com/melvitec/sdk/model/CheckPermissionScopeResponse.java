/*
 * Wraps the outcome of a scoped permission check as a list of CheckPermissionScopeResponseItem
 * under the results key. Gson builds one item per array element, and a missing key leaves
 * getResults returning null.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Результат проверки доступа
 */
public class CheckPermissionScopeResponse implements Serializable {

    @SerializedName("results")
    private List<CheckPermissionScopeResponseItem> results;

    /**
     * Результат проверки прав доступа
     */

    public List<CheckPermissionScopeResponseItem> getResults() {
        return results;
    }



    @Override
    public String toString() {
        return "CheckPermissionScopeResponse {" +
                "results='" + getResults() + '\'' +
                '}';
    }
}
