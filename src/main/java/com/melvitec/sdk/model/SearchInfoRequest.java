package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Combined search request. types selects which sub-searches run, and the matching dealers,
 * employees and news filters may be null.
 */
public class SearchInfoRequest implements Serializable {
    @SerializedName("types")
    private List<SearchInfoType> types;

    @SerializedName("dealers")
    private SearchInfoDealers dealers;

    @SerializedName("employees")
    private SearchInfoEmployees employees;

    @SerializedName("news")
    private SearchInfoNews news;

    @SerializedName("text")
    private String text;

    @SerializedName("location")
    private GeoLocation location;

    /**
     * Integer, so null when absent. No range is enforced here.
     */
    @SerializedName("take")
    private Integer take;

    /**
     * Gets dealers
     * <p>
     *
     * @return Dealers
     **/
    public SearchInfoDealers getDealers() {
        return this.dealers;
    }

    /**
     * Gets employees
     * <p>
     *
     * @return Employees
     **/
    public SearchInfoEmployees getEmployees() {
        return this.employees;
    }

    /**
     * Gets location
     * <p>
     *
     * @return Location
     **/
    public GeoLocation getLocation() {
        return this.location;
    }

    /**
     * Gets news
     * <p>
     *
     * @return News
     **/
    public SearchInfoNews getNews() {
        return this.news;
    }

    /**
     * Gets take
     * <p>
     *
     * @return Count of items taken
     **/
    public Integer getTake() {
        return this.take;
    }

    /**
     * Gets text
     * <p>
     * The text searched for
     *
     * @return Text
     **/
    public String getText() {
        return this.text;
    }

    /**
     * Gets types
     * <p>
     *
     * @return Types
     **/
    public List<SearchInfoType> getTypes() {
        return this.types;
    }

    /**
     * Nested filters print through their own toString methods.
     */
    @Override
    public String toString() {
        return "SearchInfoRequest {" +
                "types='" + getTypes() + '\'' +
                ", dealers='" + getDealers() + '\'' +
                ", employees='" + getEmployees() + '\'' +
                ", news='" + getNews() + '\'' +
                ", text='" + getText() + '\'' +
                ", location='" + getLocation() + '\'' +
                ", take='" + getTake() + '\'' +
                '}';
    }
}
