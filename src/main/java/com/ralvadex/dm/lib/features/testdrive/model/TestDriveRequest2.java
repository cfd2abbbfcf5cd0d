package com.ralvadex.dm.lib.features.testdrive.model;

import com.melvitec.sdk.model.Brand;
import com.melvitec.sdk.model.CatalogVehicle;
import com.melvitec.sdk.model.EmployeeSearchItem;
import com.melvitec.sdk.model.TimeSlotsShowType;

import com.ralvadex.dm.lib.requests.model.DealerSelection;

import org.threeten.bp.d_2;

/**
 * Collects the information about the user's future test drive
 */
public class TestDriveRequest2 extends DealerSelection {

    /**
     * Test drive start time
     */
    private d_2 startTime;

    /**
     * Test drive end time
     */
    private d_2 endTime;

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
    public d_2 getStartTime() {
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
    public d_2 getEndTime() {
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

    public void setStartTime(d_2 startTime) {
        this.startTime = startTime;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setVehicle(CatalogVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setEndTime(d_2 endTime) {
        this.endTime = endTime;
    }

    public void setSalesperson(EmployeeSearchItem salesperson) {
        this.salesperson = salesperson;
    }

    public void setShowType(TimeSlotsShowType showType) {
        this.showType = showType;
    }

}
