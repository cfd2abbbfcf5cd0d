/*
 * Response listing national sales companies, the offices in the field comments, together with the
 * id of the default one. It is filled by Gson or by the two-argument constructor, which stores the
 * given list as is.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NationalSalesCompanyResponse implements Serializable {

    /**
     * Список офисов
     */
    @SerializedName("result")
    private List<NationalSalesCompany> result;

    /**
     * Id офиса по умолчанию
     */
    @SerializedName("defaultNationalSalesCompanyId")
    private String defaultNationalSalesCompanyId;

    /**
     * Nothing here guarantees that this id matches an entry in result, so a lookup must handle no
     * match or a null id.
     */
    public String getDefaultNationalSalesCompanyId() {
        return defaultNationalSalesCompanyId;
    }

    public List<NationalSalesCompany> getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, which calls NationalSalesCompany.toString on each entry.
        return "NationalSalesCompanyResponse{" + "result=" + result + ", defaultNationalSalesCompanyId='" + defaultNationalSalesCompanyId + '\'' + '}';
    }

    public NationalSalesCompanyResponse() {
    }

    public NationalSalesCompanyResponse(List<NationalSalesCompany> result, String defaultNationalSalesCompanyId) {
        this.result = result;
        this.defaultNationalSalesCompanyId = defaultNationalSalesCompanyId;
    }
}
