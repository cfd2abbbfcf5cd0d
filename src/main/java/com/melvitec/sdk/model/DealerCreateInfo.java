/*
 * Dealer data in the shape used to create a dealer: flat ids such as cityId and dealerNetworkId
 * instead of nested objects, plain string lists for brands, services and gallery, and three
 * DealerInterval settings. The class declares no constructor and no setters, so its fields are set
 * by Gson or other reflection, and the getters hand back the stored references. toString walks
 * every field through its getter in declaration order.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DealerCreateInfo implements Serializable {
    @SerializedName("sourceId")
    private String sourceId;
    /**
     * name and slug are free strings, and this class checks no format for either.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    /**
     * Only the id of the city is carried here, whereas Dealer holds a full City object.
     */
    @SerializedName("cityId")
    private String cityId;
    @SerializedName("address")
    private String address;
    /**
     * The phone is a nested PhoneNumberInfo object, while web is a plain String.
     */
    @SerializedName("phone")
    private PhoneNumberInfo phone;
    @SerializedName("web")
    private String web;
    /**
     * A single DealerEmails object holding common, service and repair addresses, not a list.
     */
    @SerializedName("emails")
    private DealerEmails emails;
    /**
     * The description is plain text, and this class sets no limit on its length.
     */
    @SerializedName("description")
    private String description;
    /**
     * These are boxed Doubles, so a missing coordinate stays null instead of 0.0, which would be a
     * real point on the map.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * These four flags are Boolean wrappers, so unboxing a missing one, as in if
     * (info.getIsActive()), throws NullPointerException.
     */
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("isStore")
    private Boolean isStore;
    @SerializedName("isService")
    private Boolean isService;
    @SerializedName("isSales")
    private Boolean isSales;
    /**
     * workDays and serviceWorkDays are separate WorkDay lists, as they are in Dealer.
     */
    @SerializedName("workDays")
    private List<WorkDay> workDays;
    @SerializedName("serviceWorkDays")
    private List<WorkDay> serviceWorkDays;
    /**
     * brands and services hold strings, whereas Dealer holds its services as a list of
     * DealerService objects.
     */
    @SerializedName("brands")
    private List<String> brands;
    @SerializedName("services")
    private List<String> services;
    @SerializedName("hasBodyShop")
    private Boolean hasBodyShop;
    /**
     * availableTaxi and availableReplacementCar use the same JSON keys as the matching fields in
     * Dealer.
     */
    @SerializedName("availableTaxi")
    private Boolean availableTaxi;
    @SerializedName("availableReplacementCar")
    private Boolean availableReplacementCar;
    /**
     * Holds only an id, where Dealer holds a DealerNetworkShort object.
     */
    @SerializedName("dealerNetworkId")
    private String dealerNetworkId;
    /**
     * A list of strings that Gson fills in array order.
     */
    @SerializedName("gallery")
    private List<String> gallery;
    /**
     * Three separate DealerInterval objects, any of which may be null when the JSON leaves it out.
     */
    @SerializedName("serviceInterval")
    private DealerInterval serviceInterval;
    @SerializedName("serviceMaintenanceInterval")
    private DealerInterval serviceMaintenanceInterval;
    @SerializedName("testDriveInterval")
    private DealerInterval testDriveInterval;

    /**
     * Dealer website.
     *
     * @return String
     */
    public String getWeb() {
        return web;
    }

    /**
     * List of work days.
     *
     * @return List<WorkDay>
     */
    public List<WorkDay> getWorkDays() {
        return workDays;
    }

    /**
     * Is the dealership active?
     *
     * @return Boolean
     */
    public Boolean getIsActive() {
        // Returns null, not false, when the key was absent.
        return isActive;
    }

    /**
     * Availability of a replacement vehicle.
     *
     * @return Boolean
     */
    public Boolean getAvailableReplacementCar() {
        return availableReplacementCar;
    }

    /**
     * Taxi service availability.
     *
     * @return Boolean
     */
    public Boolean getAvailableTaxi() {
        return availableTaxi;
    }

    /**
     * Body shop availability.
     *
     * @return Boolean
     */
    public Boolean getHasBodyShop() {
        return hasBodyShop;
    }

    /**
     * Is it sales?
     *
     * @return Boolean
     */
    public Boolean getIsSales() {
        return isSales;
    }

    /**
     * Car service value.
     *
     * @return Boolean
     */
    public Boolean getIsService() {
        return isService;
    }

    /**
     * Is it a store?
     *
     * @return Boolean
     */
    public Boolean getIsStore() {
        return isStore;
    }

    /**
     * Address.
     *
     * @return String
     */
    public String getAddress() {
        return address;
    }

    /**
     * Brand names.
     *
     * @return List<String>
     */
    public List<String> getBrands() {
        return brands;
    }

    /**
     * Unique city identifier.
     *
     * @return String
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * Unique dealer network id.
     *
     * @return String
     */
    public String getDealerNetworkId() {
        return dealerNetworkId;
    }

    /**
     * Description.
     *
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Emails.
     *
     * @return DealerEmails
     */
    public DealerEmails getEmails() {
        // Returns the nested DealerEmails object, whose own toString supplies the text inside
        // emails='...'.
        return emails;
    }

    /**
     * Gallery.
     *
     * @return List<String>
     */
    public List<String> getGallery() {
        return gallery;
    }

    /**
     * Latitude.
     *
     * @return Double
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * Longitude.
     *
     * @return Double
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * Name.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Phone.
     *
     * @return PhoneNumberInfo
     */
    public PhoneNumberInfo getPhone() {
        return phone;
    }

    /**
     * Dealer service interval
     *
     * @return DealerInterval
     */
    public DealerInterval getServiceInterval() {
        return serviceInterval;
    }

    /**
     * Dealer maintenance service interval
     *
     * @return DealerInterval
     */
    public DealerInterval getServiceMaintenanceInterval() {
        return serviceMaintenanceInterval;
    }

    @Override
    public String toString() {
        // All 27 fields appear once each, in the order they are declared, and a null reference
        // prints as 'null' inside the quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("DealerCreateInfo {");
        sb.append("sourceId='").append(getSourceId()).append("'");
        sb.append(", name='").append(getName()).append("'");
        sb.append(", slug='").append(getSlug()).append("'");
        sb.append(", cityId='").append(getCityId()).append("'");
        sb.append(", address='").append(getAddress()).append("'");
        sb.append(", phone='").append(getPhone()).append("'");
        sb.append(", web='").append(getWeb()).append("'");
        sb.append(", emails='").append(getEmails()).append("'");
        sb.append(", description='").append(getDescription()).append("'");
        // Doubles print in Java's usual form: for example, 52.37 stays 52.37, and a whole value
        // 4.0 keeps its .0.
        sb.append(", latitude='").append(getLatitude()).append("'");
        sb.append(", longitude='").append(getLongitude()).append("'");
        sb.append(", isActive='").append(getIsActive()).append("'");
        sb.append(", isStore='").append(getIsStore()).append("'");
        sb.append(", isService='").append(getIsService()).append("'");
        sb.append(", isSales='").append(getIsSales()).append("'");
        sb.append(", workDays='").append(getWorkDays()).append("'");
        sb.append(", serviceWorkDays='").append(getServiceWorkDays()).append("'");
        sb.append(", brands='").append(getBrands()).append("'");
        sb.append(", services='").append(getServices()).append("'");
        sb.append(", hasBodyShop='").append(getHasBodyShop()).append("'");
        sb.append(", availableTaxi='").append(getAvailableTaxi()).append("'");
        sb.append(", availableReplacementCar='").append(getAvailableReplacementCar()).append("'");
        sb.append(", dealerNetworkId='").append(getDealerNetworkId()).append("'");
        sb.append(", gallery='").append(getGallery()).append("'");
        sb.append(", serviceInterval='").append(getServiceInterval()).append("'");
        sb.append(", serviceMaintenanceInterval='").append(getServiceMaintenanceInterval()).append("'");
        sb.append(", testDriveInterval='").append(getTestDriveInterval()).append("'");
        sb.append('}');
        return sb.toString();
    }

    /**
     * List of service work days.
     *
     * @return List<WorkDay>
     */
    public List<WorkDay> getServiceWorkDays() {
        // Returns the stored list itself, so callers that modify it change this object.
        return serviceWorkDays;
    }

    /**
     * List of dealer services.
     *
     * @return List<String>
     */
    public List<String> getServices() {
        return services;
    }

    /**
     * Slug.
     *
     * @return String
     */
    public String getSlug() {
        return slug;
    }

    /**
     * Dealer's id from source.
     *
     * @return String
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * Dealer test drive interval
     *
     * @return DealerInterval
     */
    public DealerInterval getTestDriveInterval() {
        // The last of the three intervals; it is null when the JSON omits "testDriveInterval".
        return testDriveInterval;
    }
}
