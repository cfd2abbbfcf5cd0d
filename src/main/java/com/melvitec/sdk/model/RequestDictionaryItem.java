/*
 * Pairs a RequestType key with an AppRequestInfo value, the shape RequestSettings uses for each of
 * its entries.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestDictionaryItem implements Serializable {
    /**
     * Read as a numeric code through RequestType's serialized names, so the code "2" becomes
     * TEST_DRIVE.
     */
    @SerializedName("key")
    private RequestType key;
    @SerializedName("value")
    private AppRequestInfo value;

    /**
     * Gets key
     * <p>
     *
     * @return Key
     **/
    public RequestType getKey() {
        return this.key;
    }

    /**
     * Gets value
     * <p>
     *
     * @return Value
     **/
    public AppRequestInfo getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Both parts print through their own toString, and a null part shows as the text null.
        return "RequestDictionaryItem {" +
                "key='" + getKey() + '\'' +
                ", value='" + getValue() + '\'' +
                '}';
    }
}
