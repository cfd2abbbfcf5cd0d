package com.ralvadex.dm.lib.features.testdrive.model;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.TimeSlotsShowType;

import com.ralvadex.dm.lib.requests.model.DealerSelection;

import org.threeten.bp.Instant;

/**
 * Collects the information about the user's future test drive
 */
public class TestDriveRequest2 extends DealerSelection {

    /**
     * Test drive start time
     */
    private Instant startTime;

    /**
     * Test drive end time
     */
    private Instant endTime;

    /**
     * Catalog vehicle, which is choosen for test drive
     */
    private CatalogVehicle vehicle;

    /**
     * Type of time slots that should be displayed
     */
    private TimeSlotsShowType showType;

    /**
     * Employee assigned to the test drive
     */
    private EmployeeSearchItem salesperson;

    /**
     * Brand that was selected
     */
    private Brand brand;

    /**
     * Plain getters and setters with no checks, so any field may be null until the flow that fills
     * it has run.
     */
    public Instant getStartTime() {
        return startTime;
    }

    public Brand getBrand() {
        return brand;
    }

    public CatalogVehicle getVehicle() {
        return vehicle;
    }

    /**
     * @return test drive end time
     */
    public Instant getEndTime() {
        return endTime;
    }

    /**
     * @return salesperson assigned to the test drive
     */
    public EmployeeSearchItem getSalesperson() {
        return salesperson;
    }

    public TimeSlotsShowType getShowType() {
        return showType;
    }

    public void setStartTime(Instant startTime) {
        this.startTime = startTime;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setVehicle(CatalogVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setEndTime(Instant endTime) {
        this.endTime = endTime;
    }

    public void setSalesperson(EmployeeSearchItem salesperson) {
        this.salesperson = salesperson;
    }

    public void setShowType(TimeSlotsShowType showType) {
        this.showType = showType;
    }

}
