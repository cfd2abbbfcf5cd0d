package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Запрос на получение сетей дилеров
 */
public class DealerNetworkSearchInfo implements Serializable {

    /**
     * Массив ИД брендов
     */
    @SerializedName("brands")
    private List<String> brands;

    /**
     * Массив ИД городов
     */
    @SerializedName("cities")
    private List<String> cities;

    /**
     * Массив ИД стран
     */
    @SerializedName("countries")
    private List<String> countries;

    /**
     * Признак удаленной сети дилеров
     */
    @SerializedName("isDeleted")
    private Boolean isDeleted;

    /**
     * Gson fills this field only from JSON. There is no setter, so it is only read in this class.
     */
    @SerializedName("nationalSalesCompanyId")
    private String nationalSalesCompanyId;

    /**
     * Смещение относительно начала списка. Используется при многостраничной выдачи результатов поиска
     */
    @SerializedName("skip")
    private Integer skip;

    /**
     * Количество сетей дилеров, возвращаемое в ответе. Используется при многостраничной выдачи результатов поиска.
     */
    @SerializedName("take")
    private Integer take;

    /**
     * All fields are set only by Gson, since this class has no setters. Each getter returns null
     * for a key absent from the JSON.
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

    public String getNationalSalesCompanyId() {
        return nationalSalesCompanyId;
    }

    /**
     * skip and take are boxed. Null means no paging value was given, not zero.
     */
    public Integer getSkip() {
        return skip;
    }

    public Integer getTake() {
        return take;
    }

    /**
     * Named getIsDeleted to match the JSON key isDeleted. Null means the flag was not set, which
     * is different from false.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    /**
     * Prints the fields in a different order from their declaration. Each value is quoted, and
     * null prints as 'null'.
     */
    @Override
    public String toString() {
        return "DealerNetworkSearchInfo {" +
                "brands=\'" + getBrands() + '\'' +
                ", countries=\'" + getCountries() + '\'' +
                ", cities=\'" + getCities() + '\'' +
                ", nationalSalesCompanyId=\'" + getNationalSalesCompanyId() + '\'' +
                ", isDeleted=\'" + getIsDeleted() + '\'' +
                ", take=\'" + getTake() + '\'' +
                ", skip=\'" + getSkip() + '\'' +
                '}';
    }
}
