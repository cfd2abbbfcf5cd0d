/*
 * Collects the filters, paging values and extra-field choices for a dealer list query, which Gson
 * turns into JSON under the key named in each @SerializedName. Callers fill it through setters,
 * and every field starts null. With Gson's default settings, null fields are left out of the
 * output, so an unset filter is not sent at all. The fields list uses DealerFields, whose
 * constants serialize as the strings "1" to "8". Two setters, setServiceAvailable and
 * setIsServiceAvailable, write the same field.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Описывает параметры запроса на получение списка дилеров
 */
@SuppressWarnings("unused")
public class DealerSearchInfo implements Serializable {

    /**
     * Список идентификаторов бренда дилера
     */
    @SerializedName("brands")
    private List<String> brands;

    /**
     * Список ИД стран
     */
    @SerializedName("countries")
    private List<String> countries;

    /**
     * Список ИД городов дилера
     */
    @SerializedName("cities")
    private List<String> cities;

    /**
     * Список Id услуг
     */
    @SerializedName("services")
    private List<String> services;

    /**
     * Список идентификаторов дилеров
     */
    @SerializedName("dealers")
    private List<String> dealers;

    /**
     * Участок для поиска дилеров
     */
    @SerializedName("searchArea")
    private List<GeoLocation> searchArea;

    /**
     * Наличие сервиса
     */
    @Deprecated
    @SerializedName("isService")
    private Boolean isService;

    /**
     * Наличие кузовного сервиса
     */
    @SerializedName("isBodyShop")
    private Boolean isBodyShop;

    /**
     * Признак удаленного дилера
     */
    @SerializedName("isDeleted")
    private Boolean isDeleted;

    /**
     * Признак дилера из избранного
     */
    @SerializedName("isFavorite")
    private Boolean isFavorite;

    /**
     * Идентификатор офиса
     */
    @SerializedName("officeId")
    private String officeId;

    /**
     * Идентификатор сети дилеров
     */
    @SerializedName("dealerNetworkId")
    private String dealerNetworkId;

    /**
     * Идентификатор национальной компании продаж.
     */
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    /**
     * Идентификатор автомобиля дилера
     */
    @SerializedName("dealerCarId")
    private String dealerCarId;

    /**
     * Географические координаты
     */
    @SerializedName("geoLocation")
    private GeoLocation geoLocation;

    /**
     * Текст для поиска
     */
    @SerializedName("text")
    private String text;

    /**
     * Количество дилеров
     */
    @SerializedName("take")
    private Integer take;

    /**
     * Количество дилеров для пропуска
     */
    @SerializedName("skip")
    private Integer skip;


    /**
     * Поля, которые нужно включить в ответ
     */
    @SerializedName("fields")
    private List<DealerFields> fields;

    /**
     * Признак наличия технического обслуживания
     */
    @SerializedName("isMaintenanceAvailable")
    private Boolean isMaintenanceAvailable;

    /**
     * Признак наличия обслуживания
     */
    @SerializedName("isServiceAvailable")
    private Boolean isServiceAvailable;

    /**
     * Признак наличия страхового обслуживания
     */
    @SerializedName("isInsuranceAvailable")
    private Boolean isInsuranceAvailable;

    /**
     * Признак наличия запчастей
     */
    @SerializedName("isPartsAvailable")
    private Boolean isPartsAvailable;

    /**
     * Признак наличия "Образа жизни"
     */
    @SerializedName("isLifestyleAvailable")
    private Boolean isLifestyleAvailable;

    /**
     * Признак наличия тест-драйва
     */
    @SerializedName("isTestDriveAvailable")
    private Boolean isTestDriveAvailable;

    /**
     * Признак наличия кредитования
     */
    @SerializedName("isCreditAvailable")
    private Boolean isCreditAvailable;

    /**
     * Наличие продаж
     */
    @Deprecated
    @SerializedName("isSales")
    private Boolean isSales;

    /**
     * The free-text search string is stored as given, with no trimming or length check.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setIsSales(Boolean sales) {
        isSales = sales;
    }

    /**
     * Writes the deprecated isService flag, which is a separate field from isServiceAvailable;
     * setting one does not change the other.
     */
    public void setIsService(Boolean service) {
        isService = service;
    }

    /**
     * Null and false are distinct here: under default Gson settings null is not sent at all, while
     * false is sent as "isBodyShop": false.
     */
    public void setIsBodyShop(Boolean bodyShop) {
        isBodyShop = bodyShop;
    }

    /**
     * Number of dealers to pass over before the returned page; together with take it gives paging,
     * e.g. skip 20 and take 10 ask for dealers 21 to 30.
     */
    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    /**
     * The page size is sent as "take" with no bound checked here, so zero or negative values go
     * out unchanged.
     */
    public void setTake(Integer take) {
        this.take = take;
    }

    /**
     * A single point sent as "geoLocation", kept apart from searchArea, which is a list of points.
     */
    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    /**
     * List getters return the stored list itself, so changes made through the returned list show
     * up in the next serialization.
     */
    public List<String> getBrands() {
        return brands;
    }

    public List<String> getCities() {
        return cities;
    }

    public List<String> getCountries() {
        return countries;
    }

    public String getDealerCarId() {
        return dealerCarId;
    }

    public String getDealerNetworkId() {
        return dealerNetworkId;
    }

    public String getOfficeId() {
        return officeId;
    }

    public List<String> getDealers() {
        return dealers;
    }

    public List<GeoLocation> getSearchArea() {
        return searchArea;
    }

    public Integer getSkip() {
        return skip;
    }

    public String getNationalSalesCompanyId() {
        return nationalSalesCompanyId;
    }

    public Integer getTake() {
        return take;
    }

    public List<String> getServices() {
        return services;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the optional parts of the dealer record that were asked for; e.g. [BRANDS, PHOTOS]
     * serializes as ["1","6"].
     */
    public List<DealerFields> getFields() {
        return fields;
    }

    /**
     * Each availability flag is a boxed Boolean with three states: true, false and null, meaning
     * unset.
     */
    public void setIsPartsAvailable(Boolean isPartsAvailable) {
        this.isPartsAvailable = isPartsAvailable;
    }

    public void setIsFavorite(Boolean favorite) {
        isFavorite = favorite;
    }

    public void setIsTestDriveAvailable(Boolean testDriveAvailable) {
        isTestDriveAvailable = testDriveAvailable;
    }

    public Boolean getIsInsuranceAvailable() {
        return isInsuranceAvailable;
    }

    public void setIsInsuranceAvailable(Boolean insuranceAvailable) {
        isInsuranceAvailable = insuranceAvailable;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * List setters keep the caller's list rather than a copy, so later changes to that list alter
     * this request too.
     */
    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setSearchArea(List<GeoLocation> searchArea) {
        this.searchArea = searchArea;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public void setNationalSalesCompanyId(String nationalSalesCompanyId) {
        this.nationalSalesCompanyId = nationalSalesCompanyId;
    }

    public void setDealers(List<String> dealers) {
        this.dealers = dealers;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    /**
     * Duplicates are kept as given, and Gson writes each element, so a repeated constant is sent
     * twice.
     */
    public void setFields(List<DealerFields> fields) {
        this.fields = fields;
    }

    public void setDealerNetworkId(String dealerNetworkId) {
        this.dealerNetworkId = dealerNetworkId;
    }

    public void setDealerCarId(String dealerCarId) {
        this.dealerCarId = dealerCarId;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    /**
     * Writes isServiceAvailable; setIsServiceAvailable below forwards here, so a change to this
     * method affects both names.
     */
    public void setServiceAvailable(Boolean serviceAvailable) {
        isServiceAvailable = serviceAvailable;
    }

    public void setBrands(List<String> brands) {
        this.brands = brands;
    }

    /**
     * Returns null if the flag was never set, as every Boolean getter in this class does.
     */
    public Boolean getIsSales() {
        return isSales;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsLifestyleAvailable(Boolean lifestyleAvailable) {
        isLifestyleAvailable = lifestyleAvailable;
    }

    public void setIsDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * May be null even when searchArea is set, since the two fields are independent.
     */
    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    /**
     * Reads the deprecated flag, not isServiceAvailable.
     */
    public Boolean getIsService() {
        return isService;
    }

    public Boolean getIsTestDriveAvailable() {
        return isTestDriveAvailable;
    }


    public Boolean getIsBodyShop() {
        return isBodyShop;
    }

    public Boolean getIsPartsAvailable() {
        return isPartsAvailable;
    }

    /**
     * Returns the value last written by either setServiceAvailable or setIsServiceAvailable.
     */
    public Boolean getIsServiceAvailable() {
        return isServiceAvailable;
    }

    /** The same as setServiceAvailable, paired with getIsServiceAvailable. */
    public void setIsServiceAvailable(Boolean serviceAvailable) {
        // Forwarding keeps one field behind both setter names, so the two cannot drift apart.
        setServiceAvailable(serviceAvailable);
    }

    public Boolean getIsLifestyleAvailable() {
        return isLifestyleAvailable;
    }

    /**
     * Sent as "isMaintenanceAvailable", a different key from "isServiceAvailable".
     */
    public void setIsMaintenanceAvailable(Boolean maintenanceAvailable) {
        isMaintenanceAvailable = maintenanceAvailable;
    }

    public Boolean getIsMaintenanceAvailable() {
        return isMaintenanceAvailable;
    }

    public void setIsCreditAvailable(Boolean creditAvailable) {
        isCreditAvailable = creditAvailable;
    }

    public Boolean getIsCreditAvailable() {
        return isCreditAvailable;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through getters, and quotes only the String
        // fields, e.g. text='abc', while lists and flags print bare; a null string prints as
        // text='null'.
        return "DealerSearchInfo{" +
                "brands=" + brands +
                ", countries=" + countries +
                ", cities=" + cities +
                ", services=" + services +
                ", dealers=" + dealers +
                ", searchArea=" + searchArea +
                ", isSales=" + isSales +
                ", isService=" + isService +
                ", isBodyShop=" + isBodyShop +
                ", isDeleted=" + isDeleted +
                ", isFavorite=" + isFavorite +
                ", officeId='" + officeId + '\'' +
                ", dealerNetworkId='" + dealerNetworkId + '\'' +
                ", nationalSalesCompanyId='" + nationalSalesCompanyId + '\'' +
                ", dealerCarId='" + dealerCarId + '\'' +
                ", geoLocation=" + geoLocation +
                ", text='" + text + '\'' +
                ", take=" + take +
                ", skip=" + skip +
                ", fields=" + fields +
                ", isMaintenanceAvailable=" + isMaintenanceAvailable +
                ", isServiceAvailable=" + isServiceAvailable +
                ", isInsuranceAvailable=" + isInsuranceAvailable +
                ", isPartsAvailable=" + isPartsAvailable +
                ", isLifestyleAvailable=" + isLifestyleAvailable +
                ", isTestDriveAvailable=" + isTestDriveAvailable +
                ", isCreditAvailable=" + isCreditAvailable +
                '}';
    }
}
