/*
 * Collects the details of a new vehicle and turns them into the VehicleUpdateInfo request body
 * that UserVehiclesRepositoryImpl.createVehicle sends to the API. Callers fill the form through
 * the setters, then the repository calls the package-private toUpdateInfo once per create request.
 * Nested objects such as the model, engine type, dealer and image are sent only as their ids.
 * Plain values are copied over unchanged.
 */
package com.melvitec.sdk.repo.uservehicles;

import com.melvitec.sdk.model.DealerShort;
import com.melvitec.sdk.model.EngineType;
import com.melvitec.sdk.model.ImageInfo;
import com.melvitec.sdk.model.Model;
import com.melvitec.sdk.model.TransmissionType;
import com.melvitec.sdk.model.VehicleUpdateInfo;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class CreateVehicleForm implements Serializable {

    private Model model;
    private EngineType engineType;
    private TransmissionType transmissionType;
    private String regCertNumber;
    private Integer year;
    private Integer mileage;
    private String vin;
    private String deviceNumber;
    private Instant dateSold;
    private String licenseNumber;
    private DealerShort dealer;
    private ImageInfo image;

    public DealerShort getDealer() {
        return dealer;
    }

    public ImageInfo getImage() {
        return image;
    }

    public Integer getMileage() {
        return mileage;
    }

    public Model getModel() {
        return model;
    }

    public String getVin() {
        return vin;
    }

    public Integer getYear() {
        return year;
    }

    public void setDealer(DealerShort dealer) {
        this.dealer = dealer;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * Builds a new VehicleUpdateInfo on each call and leaves the form unchanged. Each nested
     * object becomes its id, and a null object gives a null id instead of a NullPointerException.
     * For example, a form with a model but no dealer or image yields modelId = model.getId(), with
     * dealerId and image both null. Mileage, year and the other scalars are copied as they are,
     * nulls included.
     */
    VehicleUpdateInfo toUpdateInfo() {
        VehicleUpdateInfo vehicle = new VehicleUpdateInfo();
        vehicle.setModelId(model == null ? null : model.getId());
        vehicle.setEngineTypeId(engineType == null ? null : engineType.getId());
        vehicle.setDealerId(dealer == null ? null : dealer.getId());
        vehicle.setImage(image == null ? null : image.getId());
        vehicle.setDeviceNumber(deviceNumber);
        vehicle.setMileage(mileage);
        vehicle.setYear(year);
        vehicle.setDateSold(dateSold);
        vehicle.setLicenseNumber(licenseNumber);
        vehicle.setVin(vin);
        vehicle.setRegCertNumber(regCertNumber);
        return vehicle;
    }
}
