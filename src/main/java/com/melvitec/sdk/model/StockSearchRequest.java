/*
 * Request body for a stock vehicle search. Gson writes each field under the JSON key in its
 * annotation, covering brand and model choices, engine and transmission types, year, price and
 * mileage ranges, regions, dealers, availability, a national sales company id, sort order, paging
 * through skip and take, and the response fields to return. Callers build it with the no-argument
 * constructor and setters, and nothing checks ranges or paging, so values go out exactly as set.
 * Equality and hashing span all seventeen fields, so two requests with the same settings compare
 * equal and hash alike.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class StockSearchRequest implements Serializable {
    /**
     * Every field is a reference type and starts null, so an unset filter stays null; a Gson
     * instance left at its default settings omits null fields from the JSON.
     */
    @SerializedName("availability")
    private StockCarAvailability availability;
    /**
     * Each entry pairs a brand id with its selected models. This class's equals compares the list
     * through List.equals, which in turn uses StockSearchBrand's equality.
     */
    @SerializedName("brands")
    private List<StockSearchBrand> brands;
    @SerializedName("dealers")
    private List<String> dealers;
    @SerializedName("endMileage")
    private Integer endMileage;
    @SerializedName("endPrice")
    private Integer endPrice;
    @SerializedName("endYear")
    private Integer endYear;
    @SerializedName("engineTypes")
    private List<String> engineTypes;
    @SerializedName("fields")
    private List<PagingResponseField> fields;
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;
    @SerializedName("regions")
    private List<String> regions;
    /**
     * skip and take are passed through unchecked, so zero, negative or null values reach the JSON
     * exactly as set.
     */
    @SerializedName("skip")
    private Integer skip;
    /**
     * Written as its annotated string; for example, CHEAP_FIRST goes out as "CheapFirst".
     */
    @SerializedName("sortType")
    private StockCarSortType sortType;
    /**
     * The start and end pairs for mileage, price and year are set independently, and nothing here
     * keeps a start value at or below its end.
     */
    @SerializedName("startMileage")
    private Integer startMileage;
    @SerializedName("startPrice")
    private Integer startPrice;
    @SerializedName("startYear")
    private Integer startYear;
    @SerializedName("take")
    private Integer take;
    @SerializedName("transmissionTypes")
    private List<String> transmissionTypes;

    public StockSearchRequest() {
    }

    /**
     * Setters only assign and return void, so a request is built one call at a time rather than by
     * chaining.
     */
    public void setAvailability(StockCarAvailability availability) {
        this.availability = availability;
    }

    /**
     * Stores the caller's list itself, so changing that list afterwards changes this request,
     * including its equals and hashCode results.
     */
    public void setBrands(List<StockSearchBrand> brands) {
        this.brands = brands;
    }

    public void setDealers(List<String> dealers) {
        this.dealers = dealers;
    }

    public void setEndMileage(Integer endMileage) {
        this.endMileage = endMileage;
    }

    public void setEndPrice(Integer endPrice) {
        this.endPrice = endPrice;
    }

    /**
     * Compares the enums availability and sortType by identity, which holds for enum constants,
     * and everything else with Objects.equals. Nulls match nulls, and lists compare element by
     * element in order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;
        final StockSearchRequest that = (StockSearchRequest) obj;
        return Objects.equals(this.brands, that.brands) &&
                Objects.equals(this.engineTypes, that.engineTypes) &&
                Objects.equals(this.transmissionTypes, that.transmissionTypes) &&
                Objects.equals(this.startYear, that.startYear) &&
                Objects.equals(this.endYear, that.endYear) &&
                Objects.equals(this.startPrice, that.startPrice) &&
                Objects.equals(this.endPrice, that.endPrice) &&
                Objects.equals(this.regions, that.regions) &&
                Objects.equals(this.dealers, that.dealers) &&
                this.availability == that.availability &&
                Objects.equals(this.nationalSalesCompanyId, that.nationalSalesCompanyId) &&
                Objects.equals(this.startMileage, that.startMileage) &&
                Objects.equals(this.endMileage, that.endMileage) &&
                this.sortType == that.sortType &&
                Objects.equals(this.skip, that.skip) &&
                Objects.equals(this.take, that.take) &&
                Objects.equals(this.fields, that.fields);
    }

    public void setEndYear(Integer endYear) {
        this.endYear = endYear;
    }

    public void setEngineTypes(List<String> engineTypes) {
        this.engineTypes = engineTypes;
    }

    /**
     * Hashes the same seventeen fields as equals, so equal requests get equal hash codes. Mutating
     * a request while it sits in a hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                brands, engineTypes, transmissionTypes,
                startYear, endYear, startPrice, endPrice,
                regions, dealers, availability, nationalSalesCompanyId,
                startMileage, endMileage, sortType, skip, take, fields
        );
    }

    public void setFields(List<PagingResponseField> fields) {
        this.fields = fields;
    }

    public void setNationalSalesCompanyId(String nationalSalesCompanyId) {
        this.nationalSalesCompanyId = nationalSalesCompanyId;
    }

    public void setRegions(List<String> regions) {
        this.regions = regions;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public void setSortType(StockCarSortType sortType) {
        this.sortType = sortType;
    }

    public void setStartMileage(Integer startMileage) {
        this.startMileage = startMileage;
    }

    /**
     * Only nationalSalesCompanyId is quoted; the other values print bare, with an unset one shown
     * as null.
     */
    @Override
    public String toString() {
        return "StockSearchRequest{" +
                "brands=" + brands +
                ", engineTypes=" + engineTypes +
                ", transmissionTypes=" + transmissionTypes +
                ", startYear=" + startYear +
                ", endYear=" + endYear +
                ", startPrice=" + startPrice +
                ", endPrice=" + endPrice +
                ", regions=" + regions +
                ", dealers=" + dealers +
                ", availability=" + availability +
                ", nationalSalesCompanyId='" + nationalSalesCompanyId + '\'' +
                ", startMileage=" + startMileage +
                ", endMileage=" + endMileage +
                ", sortType=" + sortType +
                ", skip=" + skip +
                ", take=" + take +
                ", fields=" + fields +
                '}';
    }

    public void setStartPrice(Integer startPrice) {
        this.startPrice = startPrice;
    }

    public void setStartYear(Integer startYear) {
        this.startYear = startYear;
    }

    public void setTake(Integer take) {
        this.take = take;
    }

    public void setTransmissionTypes(List<String> transmissionTypes) {
        this.transmissionTypes = transmissionTypes;
    }

    /**
     * Getters return the stored references, so a caller can modify a returned list and the request
     * sees the change.
     */
    public StockCarAvailability getAvailability() {
        return availability;
    }

    public List<StockSearchBrand> getBrands() {
        return brands;
    }

    public List<String> getDealers() {
        return dealers;
    }

    public Integer getEndMileage() {
        return endMileage;
    }

    public Integer getEndPrice() {
        return endPrice;
    }

    public Integer getEndYear() {
        return endYear;
    }

    public List<String> getEngineTypes() {
        return engineTypes;
    }

    public List<PagingResponseField> getFields() {
        return fields;
    }

    public String getNationalSalesCompanyId() {
        return nationalSalesCompanyId;
    }

    public List<String> getRegions() {
        return regions;
    }

    public Integer getSkip() {
        return skip;
    }

    public StockCarSortType getSortType() {
        return sortType;
    }

    public Integer getStartMileage() {
        return startMileage;
    }

    public Integer getStartPrice() {
        return startPrice;
    }

    public Integer getStartYear() {
        return startYear;
    }

    public Integer getTake() {
        return take;
    }

    public List<String> getTransmissionTypes() {
        return transmissionTypes;
    }
}
