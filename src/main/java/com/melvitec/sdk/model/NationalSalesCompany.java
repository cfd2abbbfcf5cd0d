/*
 * National sales company record that extends NationalSalesCompanyWithCountry with a slug, an
 * office, current EULA and privacy policy summaries, a country region and a source id. Every added
 * field has a setter. copy assembles a new instance: nested objects are duplicated through their
 * own copy methods when non-null, and the other values are passed on as the getters return them.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class NationalSalesCompany extends NationalSalesCompanyWithCountry {

    @SerializedName("slug")
    private String slug;

    @SerializedName("office")
    private Office office;

    /**
     * Summary of the current EULA; copy duplicates it through EulaShort.copy when present.
     */
    @SerializedName("actualEula")
    private EulaShort actualEula;

    @SerializedName("actualPrivacyPolicy")
    private PrivacyPolicyShort actualPrivacyPolicy;

    @SerializedName("countryRegion")
    private String countryRegion;

    @SerializedName("sourceId")
    private String sourceId;

    public void setActualEula(EulaShort actualEula) {
        this.actualEula = actualEula;
    }

    public void setActualPrivacyPolicy(PrivacyPolicyShort actualPrivacyPolicy) {
        this.actualPrivacyPolicy = actualPrivacyPolicy;
    }

    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Any field added to this class or its superclasses must also be set here, or the copy leaves
     * it at its default.
     */
    public NationalSalesCompany copy(){
        NationalSalesCompany res = new NationalSalesCompany();
        // The currency is copied deeply when present; a null currency stays null rather than
        // causing a NullPointerException.
        res.setCurrency(this.getCurrency() != null ? this.getCurrency().copy() : null);
        // The id, deletion flag, locale and name are passed on as the getters return them.
        res.setId(this.getId());
        res.setIsDeleted(this.getIsDeleted());
        res.setLocale(this.getLocale());
        res.setName(this.getName());

        // The country, EULA, privacy policy and office are each copied through their own copy
        // method, each guarded against null.
        res.setCountry(this.getCountry() != null ? this.getCountry().copy() : null);
        res.setActualEula(this.getActualEula() != null ? this.getActualEula().copy() : null);
        res.setActualPrivacyPolicy(this.getActualPrivacyPolicy() != null ? this.getActualPrivacyPolicy().copy() : null);
        // Region, slug and source id are immutable strings, so sharing them is enough.
        res.setCountryRegion(this.getCountryRegion());
        res.setOffice(this.getOffice() != null ? this.getOffice().copy() : null);
        res.setSlug(this.getSlug());
        res.setSourceId(this.getSourceId());

        return res;
    }

    public EulaShort getActualEula() {
        return actualEula;
    }

    @Override
    public String toString() {
        return "NationalSalesCompany {" + "slug='" + getSlug() + '\'' + ", office='" + getOffice() + '\'' +
                ", actualEula='" + getActualEula() + '\'' + ", actualPrivacyPolicy='" + getActualPrivacyPolicy() + '\'' +
                ", countryRegion='" + getCountryRegion() + '\'' + ", sourceId='" + getSourceId() + '\'' + "}";
    }

    public PrivacyPolicyShort getActualPrivacyPolicy() {
        return actualPrivacyPolicy;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public Office getOffice() {
        return office;
    }

    public String getSlug() {
        return slug;
    }

    public String getSourceId() {
        return sourceId;
    }
}
