/*
 * Carries the data for creating or updating a dealer: identity, contact details, map coordinates,
 * feature flags, work schedules and booking intervals, each mapped to a JSON key by
 * @SerializedName. Linked records are given as ID strings, such as cityId, dealerNetworkId,
 * brands, services and gallery. The read models return objects instead; for example,
 * DealerFull.gallery holds ImageInfo values. Every field is a boxed or reference type, so any
 * getter can return null. toString lists every field through its getter.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Описывает информацию для создания и обновления дилера
 */
public class DealerUpdateInfo implements Serializable {

    /**
     * Внешний идентификатор
     */
    @SerializedName("sourceId")
    private String sourceId;

    /**
     * Имя дилера
     */
    @SerializedName("name")
    private String name;

    /**
     * URL имя
     */
    @SerializedName("slug")
    private String slug;

    /**
     * Идентификатор города
     */
    @SerializedName("cityId")
    private String cityId;

    /**
     * Адрес дилера
     */
    @SerializedName("address")
    private String address;

    /**
     * Телефон дилера
     */
    @SerializedName("phone")
    private PhoneNumberInfo phone;

    /**
     * Веб сайт автодилера
     */
    @SerializedName("web")
    private String web;

    /**
     * Email автодилера
     */
    @SerializedName("emails")
    private DealerEmails emails;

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
     * Признак активности дилера
     */
    @SerializedName("isActive")
    private Boolean isActive;

    /**
     * Наличие магазина
     */
    @SerializedName("isStore")
    private Boolean isStore;

    /**
     * Наличие тест драйва
     */
    @SerializedName("isTestDrive")
    private Boolean isTestDrive;

    /**
     * Наличие сервиса
     */
    @SerializedName("isService")
    private Boolean isService;

    /**
     * Наличие продаж
     */
    @SerializedName("isSales")
    private Boolean isSales;

    /**
     * Описание дилера
     */
    @SerializedName("description")
    private String description;

    /**
     * Изображения дилера
     */
    @SerializedName("gallery")
    private List<String> gallery;

    /**
     * Список услуг дилера
     */
    @SerializedName("services")
    private List<String> services;

    /**
     * Список брендов дилера
     */
    @SerializedName("brands")
    private List<String> brands;

    /**
     * Рабочие дни дилера
     */
    @SerializedName("workDays")
    private List<WorkDay> workDays;

    /**
     * Рабочие дни сервиса
     */
    @SerializedName("serviceWorkDays")
    private List<WorkDay> serviceWorkDays;

    /**
     * Признак наличия кузовного сервиса
     */
    @SerializedName("hasBodyShop")
    private Boolean hasBodyShop;

    /**
     * Признак доступности заказа такси
     */
    @SerializedName("availableTaxi")
    private Boolean availableTaxi;

    /**
     * Признак возможности предоставления подменного автомобиля на время обслуживания
     */
    @SerializedName("availableReplacementCar")
    private Boolean availableReplacementCar;

    /**
     * Интервал записи на тест-драйв
     */
    @SerializedName("testDriveInterval")
    private DealerInterval testDriveInterval;

    /**
     * Интервал записи на техническое обслуживание
     */
    @SerializedName("serviceMaintenanceInterval")
    private DealerInterval serviceMaintenanceInterval;

    /**
     * Интервал записи на сервис
     */
    @SerializedName("serviceInterval")
    private DealerInterval serviceInterval;

    /**
     * Идентификатор сети дилеров
     */
    @SerializedName("dealerNetworkId")
    private String dealerNetworkId;

    /**
     * Returns the dealer's own schedule, which is held apart from serviceWorkDays for the service
     * department.
     */
    public List<WorkDay> getWorkDays() {
        return workDays;
    }

    /**
     * Null, true and false are three distinct states; unboxing a null result throws
     * NullPointerException.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * Tells whether a replacement car is offered during servicing; null when the key was not set.
     */
    public Boolean getAvailableReplacementCar() {
        return availableReplacementCar;
    }

    public Boolean getAvailableTaxi() {
        return availableTaxi;
    }

    /**
     * Uses the prefix has rather than is and is sent as "hasBodyShop", unlike isBodyShop in
     * DealerSearchInfo.
     */
    public Boolean getHasBodyShop() {
        return hasBodyShop;
    }

    /**
     * In DealerSearchInfo, isSales and isService are deprecated, but these flags carry no
     * deprecation here.
     */
    public Boolean getIsSales() {
        return isSales;
    }

    public Boolean getIsService() {
        return isService;
    }

    public Boolean getIsStore() {
        return isStore;
    }

    public Boolean getIsTestDrive() {
        return isTestDrive;
    }

    /**
     * The address is free text; coordinates come separately from getLatitude and getLongitude.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Brand IDs are plain strings here, not Brand objects as in DealerShort.
     */
    public List<String> getBrands() {
        return brands;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDealerNetworkId() {
        return dealerNetworkId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Emails come as one DealerEmails object, and the phone is a single PhoneNumberInfo rather
     * than a list as in DealerShort.
     */
    public DealerEmails getEmails() {
        return emails;
    }

    /**
     * Returns the list object itself, so edits made through it change what toString and
     * serialization see.
     */
    public List<String> getGallery() {
        return gallery;
    }

    /**
     * As a boxed Double, a missing coordinate is null rather than 0.0, and unboxing it throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public PhoneNumberInfo getPhone() {
        return phone;
    }

    /**
     * The service, maintenance and test-drive intervals are three separate DealerInterval objects,
     * each with its own minutes and custom flag.
     */
    public DealerInterval getServiceInterval() {
        return serviceInterval;
    }

    public DealerInterval getServiceMaintenanceInterval() {
        return serviceMaintenanceInterval;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, nested objects print through their own toString,
        // and a null prints as 'null', e.g. name='null'.
        return "DealerUpdateInfo {" +
                "sourceId=\'" + getSourceId() + '\'' +
                ", name=\'" + getName() + '\'' +
                ", slug=\'" + getSlug() + '\'' +
                ", cityId=\'" + getCityId() + '\'' +
                ", address=\'" + getAddress() + '\'' +
                ", phone=\'" + getPhone() + '\'' +
                ", web=\'" + getWeb() + '\'' +
                ", emails=\'" + getEmails() + '\'' +
                ", description=\'" + getDescription() + '\'' +
                ", latitude=\'" + getLatitude() + '\'' +
                ", longitude=\'" + getLongitude() + '\'' +
                ", isActive=\'" + getIsActive() + '\'' +
                ", isStore=\'" + getIsStore() + '\'' +
                ", isTestDrive=\'" + getIsTestDrive() + '\'' +
                ", isService=\'" + getIsService() + '\'' +
                ", isSales=\'" + getIsSales() + '\'' +
                ", workDays=\'" + getWorkDays() + '\'' +
                ", serviceWorkDays=\'" + getServiceWorkDays() + '\'' +
                ", brands=\'" + getBrands() + '\'' +
                ", services=\'" + getServices() + '\'' +
                ", hasBodyShop=\'" + getHasBodyShop() + '\'' +
                ", availableTaxi=\'" + getAvailableTaxi() + '\'' +
                ", availableReplacementCar=\'" + getAvailableReplacementCar() + '\'' +
                ", dealerNetworkId=\'" + getDealerNetworkId() + '\'' +
                ", gallery=\'" + getGallery() + '\'' +
                ", serviceInterval=\'" + getServiceInterval() + '\'' +
                ", serviceMaintenanceInterval=\'" + getServiceMaintenanceInterval() + '\'' +
                ", testDriveInterval=\'" + getTestDriveInterval() + '\'' +
                '}';
    }

    /**
     * Schedule of the service department, sent as "serviceWorkDays".
     */
    public List<WorkDay> getServiceWorkDays() {
        return serviceWorkDays;
    }

    public List<String> getServices() {
        return services;
    }

    /**
     * The URL name is sent as "slug"; no format check is done here.
     */
    public String getSlug() {
        return slug;
    }

    /**
     * The external identifier is sent as "sourceId"; no uniqueness check is done here.
     */
    public String getSourceId() {
        return sourceId;
    }

    public DealerInterval getTestDriveInterval() {
        return testDriveInterval;
    }

    /**
     * The website string is stored as given, with no URL validation.
     */
    public String getWeb() {
        return web;
    }
}
