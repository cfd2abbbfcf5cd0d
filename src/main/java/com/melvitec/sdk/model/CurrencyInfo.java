/*
 * Holds a single currency code field, read by Gson and duplicated by copy, which Country.copy uses
 * to give its copy a separate CurrencyInfo.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurrencyInfo implements Serializable {
    @SerializedName("code")
    private String code;

    public CurrencyInfo() {
    }

    /**
     * CurrencyInfo copy
     *
     * @return CurrencyInfo
     */
    public CurrencyInfo copy() {
        // The code String is immutable, so the new object can share it without linking the state
        // of the two instances.
        return new CurrencyInfo(getCode());
    }

    public CurrencyInfo(String code) {
        this.code = code;
    }

    /**
     * Currency code
     *
     * @return String
     */
    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CurrencyInfo {");
        sb.append("code='").append(getCode()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
