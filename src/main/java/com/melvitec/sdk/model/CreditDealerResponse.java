/*
 * Gson wrapper whose "result" key holds a list of CreditDealerBrands entries, each pairing a
 * dealer id with its brands.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreditDealerResponse implements Serializable {
    /**
     * toString relies on List.toString, which calls CreditDealerBrands.toString for each element.
     */
    @SerializedName("result")
    private List<CreditDealerBrands> result;

    /**
     * List of dealers
     *
     * @return List<CreditDealerBrands>
     */
    public List<CreditDealerBrands> getResult() {
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CreditDealerResponse {");
        sb.append("result='").append(getResult()).append("'");
        sb.append('}');
        return sb.toString();
    }
}
