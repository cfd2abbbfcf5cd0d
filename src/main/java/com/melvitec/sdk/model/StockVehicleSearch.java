/*
 * Carries the short form of a stock vehicle as returned by a stock search, with brand, model,
 * price, mileage, images and similar values mapped from JSON keys by Gson. Nothing here assigns
 * the fields, so they hold what deserialization wrote, and each is null when its key is absent.
 * Equality and hashing use the id only, so two results with the same id are treated as one key in
 * a set or map.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Short stock vehicle information (the result of stock search).
 */
public class StockVehicleSearch implements Serializable {

    @SerializedName("brand")
    private Brand brand;

    @SerializedName("color")
    private String color;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("currencySymbol")
    private String currencySymbol;

    @SerializedName("id")
    private String id;

    @SerializedName("images")
    private List<ImageInfo> images;

    @SerializedName("mileage")
    private Integer mileage;

    @SerializedName("model")
    private ModelBase model;

    @SerializedName("modificationName")
    private String modificationName;

    /**
     * Price is a whole number, and its currency comes separately from currencyCode and
     * currencySymbol. toString prints price and the other Integer fields without quotes.
     */
    @SerializedName("price")
    private Integer price;

    @SerializedName("prodYear")
    private Integer prodYear;

    @SerializedName("used")
    private Boolean used;

    public Brand getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check keeps equality symmetric with the StockVehicleFull subclass, which
        // makes the same check, so a search result never equals a full record.
        if (obj == null || getClass() != obj.getClass()) return false;
        StockVehicleSearch that = (StockVehicleSearch) obj;
        return Objects.equals(getId(), that.getId());
    }

    public Integer getMileage() {
        return mileage;
    }

    public ModelBase getModel() {
        return model;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public String getModificationName() {
        return modificationName;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getProdYear() {
        return prodYear;
    }

    public Boolean getUsed() {
        return used;
    }

    @Override
    public String toString() {
        return "StockVehicleSearch{" +
                "id='" + id + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", modificationName='" + modificationName + '\'' +
                ", price=" + price +
                ", currencySymbol='" + currencySymbol + '\'' +
                ", color='" + color + '\'' +
                ", mileage=" + mileage +
                ", prodYear=" + prodYear +
                ", used=" + used +
                ", images=" + images +
                ", currencyCode='" + currencyCode + '\'' +
                '}';
    }
}
