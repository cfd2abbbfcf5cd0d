/*
 * Holds the full catalog description of one vehicle as Gson reads it from JSON. Each private field
 * is filled from the key named in its SerializedName annotation, and inherited values such as the
 * id and name come from CatalogVehicleBase. Each getter in this class returns the stored value
 * unchanged, so a key missing from the response leaves its getter returning null. Two instances
 * compare equal and hash alike only by id, so a set or map treats different copies of the same
 * vehicle as one entry.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class CatalogVehicleFull extends CatalogVehicleBase {

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnails")
    private List<ImageInfo> thumbnails;

    @SerializedName("bodyType")
    private String bodyType;

    @SerializedName("engineType")
    private String engineType;

    @SerializedName("enginePower")
    private Integer enginePower;

    @SerializedName("engineCapacity")
    private Float engineCapacity;

    @SerializedName("driveUnit")
    private String driveUnit;

    @SerializedName("transmissionType")
    private String transmissionType;

    @SerializedName("vin")
    private String vin;

    @SerializedName("mileage")
    private Double mileage;

    @SerializedName("classId")
    private Integer classId;

    @SerializedName("segment")
    private String segment;

    /**
     * Миниатюры
     */

    /**
     * The vehicle's images, which the server sends as its thumbnails.
     */
    public List<ImageInfo> getImages() {
        // getImages and getThumbnails return the same list object, so a change made through one is
        // visible through the other.
        return thumbnails;
    }

    public List<ImageInfo> getThumbnails() {
        return thumbnails;
    }

    /**
     * Трансмиссия
     */
    public String getTransmissionType() {
        return transmissionType;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CatalogVehicleFull that = (CatalogVehicleFull) o;
        // Identity rests only on getId(). The getClass() check above keeps a subclass instance
        // unequal to this class even when the ids match, and two vehicles whose ids are both null
        // compare equal.
        return Objects.equals(getId(), that.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the id alone to stay consistent with equals; for a null id, Objects.hash gives
        // 31.
        return Objects.hash(getId());
    }

    /**
     * Тип кузова
     */

    public String getBodyType() {
        return bodyType;
    }



    @Override
    public String toString() {
        // Prints the inherited summary fields plus the main engine details. Transmission, body
        // type, VIN, mileage, class and segment are not included in the output.
        return "CatalogVehicleFull {" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", price='" + getPrice() + '\'' +
                ", currencySymbol='" + getCurrencySymbol() + '\'' +
                ", dealersCount='" + getDealersCount() + '\'' +
                ", thumbnails='" + getThumbnails() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", engineType='" + getEngineType() + '\'' +
                ", enginePower='" + getEnginePower() + '\'' +
                ", engineCapacity='" + getEngineCapacity() + '\'' +
                ", driveUnit='" + getDriveUnit() + '\'' +
                '}';
    }

    /**
     * Описание
     */

    public String getDescription() {
        return description;
    }

    /**
     * Привод
     */

    public String getDriveUnit() {
        return driveUnit;
    }

    /**
     * Объем двигателя
     */

    public Float getEngineCapacity() {
        return engineCapacity;
    }

    /**
     *Мощность двигателя
     */

    public Integer getEnginePower() {
        return enginePower;
    }

    /**
     * Тип двигателя
     */

    public String getEngineType() {
        return engineType;
    }

    /**
     * VIN of the vehicle, when the catalog entry is a concrete car.
     */
    public String getVin() {
        return vin;
    }

    /**
     * Mileage of the vehicle; null for a new one.
     */
    public Double getMileage() {
        return mileage;
    }

    /**
     * Class of the vehicle.
     */
    public Integer getClassId() {
        return classId;
    }

    /**
     * Market segment of the vehicle.
     */
    public String getSegment() {
        return segment;
    }
}
