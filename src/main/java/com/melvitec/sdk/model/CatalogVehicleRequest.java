/*
 * Carries the data for creating or changing a catalog vehicle, and Gson writes its fields into a
 * JSON body under the keys named in each SerializedName annotation. The class declares no
 * constructor arguments or setters, so its private fields are set only through reflection such as
 * Gson's. A null field is left out of the JSON under Gson's default settings. Lists such as
 * availableFor, dealers and images are returned as stored, not copied.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Данные для создания или изменения транспортного средства в каталоге
 */

public class CatalogVehicleRequest implements Serializable {

    @SerializedName("sourceId")
    private String sourceId;

    @SerializedName("price")
    private Void price;

    @SerializedName("description")
    private String description;

    @SerializedName("engine")
    private EngineInfo engine;

    @SerializedName("model")
    private ItemIdentification model;

    @SerializedName("modification")
    private String modification;

    @SerializedName("availableFor")
    private List<CatalogType> availableFor;

    @SerializedName("driveType")
    private DriveType driveType;

    @SerializedName("dealers")
    private List<ItemIdentification> dealers;

    @SerializedName("images")
    private List<ImageItem> images;

    /**
     * Группы авто
     */

    public List<CatalogType> getAvailableFor() {
        // Returns the stored list itself, so changes made to it alter what toString prints and
        // what Gson writes.
        return availableFor;
    }

    /**
     * Привязки к дилерам
     */

    public List<ItemIdentification> getDealers() {
        return dealers;
    }

    /**
     * Описание
     */

    public String getDescription() {
        return description;
    }

    /**
     * Тип привода
     */

    public DriveType getDriveType() {
        return driveType;
    }

    /**
     * Параметры двигателя
     */

    public EngineInfo getEngine() {
        return engine;
    }

    /**
     * Изображения
     */

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * Модель авто
     */

    public ItemIdentification getModel() {
        return model;
    }

    /**
     * Модификация
     */

    public String getModification() {
        return modification;
    }

    /**
     * Цена
     */

    public Void getPrice() {
        return price;
    }

    /**
     * Id записи на источнике
     */

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String toString() {
        // Builds the text from the getters rather than the fields. Lists print through their own
        // toString, so the output for images or dealers depends on those element classes.
        return "CatalogVehicleRequest {" +
                "sourceId='" + getSourceId() + '\'' +
                ", price='" + getPrice() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", engine='" + getEngine() + '\'' +
                ", model='" + getModel() + '\'' +
                ", modification='" + getModification() + '\'' +
                ", availableFor='" + getAvailableFor() + '\'' +
                ", driveType='" + getDriveType() + '\'' +
                ", dealers='" + getDealers() + '\'' +
                ", images='" + getImages() + '\'' +
                '}';
    }
}
