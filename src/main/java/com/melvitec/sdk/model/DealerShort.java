/*
 * Adds address, phones, image, map coordinates and brands to the base dealer data, and defines
 * identity by dealer ID alone. equals and hashCode use only getId(), so two instances with the
 * same ID are equal even when their other fields differ. copy builds a new instance field by
 * field. It copies the image through the image's own copy method, but shares the phone and brand
 * lists with the original.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Краткая информация о дилере
 */
public class DealerShort extends DealerBase {

    /**
     * Адрес дилера
     */
    @SerializedName("address")
    private String address;

    /**
     * Список телефонов дилера
     */
    @SerializedName("phones")
    private List<String> phones;

    /**
     * Изображение дилера
     */
    @SerializedName("image")
    private ImageInfo image;

    /**
     * Широта на карте
     */
    @SerializedName("latitude")
    private Double latitude;

    /**
     * Долгота на карте
     */
    @SerializedName("longitude")
    private Double longitude;

    /**
     * Список брендов
     */
    @SerializedName("brands")
    private List<Brand> brands;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a subclass instance never equals a plain DealerShort, even
        // when both have the same ID.
        if (o == null || getClass() != o.getClass()) return false;

        DealerBase that = (DealerShort) o;
        // Objects.equals treats two null IDs as equal, so two instances without an ID compare
        // equal.
        return Objects.equals(getId(), that.getId());
    }

    public DealerShort copy() {
        DealerShort result = new DealerShort();
        result.setId(getId());
        result.setName(getName());
        result.setSlug(getSlug());
        result.setAddress(getAddress());
        // The null check is there because a dealer may have no image; in that case the copy's
        // image also stays null.
        result.setImage(getImage() != null ? getImage().copy() : null);
        result.setLatitude(getLatitude());
        result.setLongitude(getLongitude());
        // Since these lists are shared, adding to getPhones() on the copy also changes the
        // original.
        result.setBrands(getBrands());
        result.setPhones(getPhones());

        return result;
    }


    public String getAddress() {
        return address;
    }

    @Override
    public int hashCode() {
        // Hashes only the ID, which keeps it consistent with equals; e.g. two dealers with the
        // same ID count as one entry in a HashSet.
        return Objects.hash(getId());
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public ImageInfo getImage() {
        return image;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    @Override
    public String toString() {
        return "DealerShort{" +
                "image=" + image +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", brands=" + brands +
                ", phones=" + phones +
                '}';
    }

}
